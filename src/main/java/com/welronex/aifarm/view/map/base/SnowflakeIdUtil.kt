/*
 * Makes unique numeric ids as strings. Each id packs the milliseconds since START_TIMESTAMP above
 * bit 22, the data centre id at bit 17, the worker id at bit 12 and a 12-bit sequence in bits 0 to
 * 11. getId is synchronized because sequence and lastTimestamp are shared between calls.
 */
package com.welronex.aifarm.view.map.base

/**
 * Twitter的SnowFlake算法生成ID
 *
 * worker节点id: 这里如果有多机部署请每台机器分配不同的workId
 * datacenterId: 这里如果有多机不同网络环境机房部署请每个机房分配不同的datacenterId
 */
object SnowflakeIdUtil {

    /**
     * 开始时间戳
     */
    private const val START_TIMESTAMP :Long= 1629043200000
    /**
     * 每一部分占用的位数
     * 长度5位的datacenterId
     */
    private const val MAX_DATA_CENTER_ID:Long= 31

    /**
     * 每一部分占用的位数
     * 长度5位的workerId
     */
    private const val MAX_WORKER_ID :Long= 31

    /**
     * 每一部分占用的位数
     * 序列号12位
     */
    private const val MAX_SEQUENCE :Long= 4095

    /**
     * 每一部分向左的位移
     * workerId左移12位
     */
    private const val WORKER_ID_LEFT = 12

    /**
     * 每一部分向左的位移
     * dataCenterId左移12+5位
     */
    private const val DATA_CENTER_ID_LEFT = 17

    /**
     * 每一部分向左的位移
     * timestamp左移12+10位
     */
    private const val TIMESTAMP_LEFT = 22

    private val workerId = 1L
    private val dataCenterId = 1L
    private var sequence = 0L

    /**
     * 时间戳记录
     */
    private var lastTimestamp = -1L



    /**
     * With both fixed ids equal to 1, an id is elapsed × 4194304 + 131072 + 4096 + sequence. For
     * example, 10 ms elapsed with sequence 2 gives 42078210.
     */
    @Synchronized
    fun getId(): String {
        var timestamp = System.currentTimeMillis()
        if (lastTimestamp == timestamp) {
            // Within the same millisecond the sequence counts up. After 4095 it wraps to 0, and
            // the call then waits for the next millisecond so an id is not repeated.
            sequence = sequence + 1 and MAX_SEQUENCE
            if (sequence == 0L) {
                timestamp = tilNextMillis(lastTimestamp)
            }
        } else {
            sequence = 0L
        }
        //如果当前时间小于上一次ID生成的时间戳, 可能出现服务器时钟回退问题需抛出异常
        if (timestamp < lastTimestamp) {
            // The call fails instead of returning an id when the clock reads earlier than the last
            // id's time.
            throw java.lang.RuntimeException(
                "Clock moved backwards. Refusing to generate id for " + (lastTimestamp - timestamp) + " milliseconds."
            )
        }
        lastTimestamp = timestamp
        return ((timestamp - START_TIMESTAMP shl TIMESTAMP_LEFT) // 时间戳部分
                or (dataCenterId shl DATA_CENTER_ID_LEFT) // 数据中心部分
                or (workerId shl WORKER_ID_LEFT) // 机器标识部分
                or sequence).toString() // 序列号部分
    }

    private fun tilNextMillis(lastTimestamp: Long): Long {
        var timestamp = System.currentTimeMillis()
        // Busy-waits, without sleeping, until the clock passes the given millisecond.
        while (timestamp <= lastTimestamp) {
            timestamp = System.currentTimeMillis()
        }
        return timestamp
    }
}
