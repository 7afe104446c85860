/*
 * Decides from MMKV-cached flow data whether a user's plan has expired, comparing its expiry with
 * the stored server time.
 */
package com.welronex.netlib.net.utils

import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.MMKVProperty
import com.dylanc.mmkv.mmkvString
import com.google.gson.Gson
import com.welronex.netlib.net.model.FlowData
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 流量套餐检查：按保存的流量信息判断是否已过期（需要续费）。
 */
object CheckFlowUtils {

    enum class CheckType { Normal, NotPay, Error }

    /**
     * kv is the owner's MMKV store; flowData is kept there as Gson JSON under its property key.
     */
    object NetSp : MMKVOwner {
        var uid by mmkvString()

        /** 最近一次服务端返回的流量信息，uid 为其所属用户 */
        var flowData: FlowData? by MMKVProperty<FlowData?>(
            { key -> kv.decodeString(key)?.let { Gson().fromJson(it, FlowData::class.java) } },
            { kv.encode(first, second?.let { Gson().toJson(it) }) }
        )
    }

    val netSp = NetSp

    /**
     * 回调：uid 与保存的不符或没有流量信息时为 Error；到期时间不晚于服务端时间（无服务端时间则用本机时间）为
     * NotPay；否则为 Normal。第二个参数为到期时间。
     */
    fun isNeedPay(uid: String, call: ((CheckType, String) -> Unit)?) {
        val data = netSp.flowData
        // An empty uid gives Error even when the stored uid is also empty.
        if (uid.isEmpty() || uid != netSp.uid || data == null) {
            call?.invoke(CheckType.Error, "")
            return
        }
        val expired = parse(data.expiredAt)
        if (expired == null) {
            call?.invoke(CheckType.Error, data.expiredAt)
            return
        }
        val now = parse(data.timeAt) ?: System.currentTimeMillis()
        // Equal times count as expired: an expiredAt equal to timeAt gives NotPay.
        call?.invoke(if (expired <= now) CheckType.NotPay else CheckType.Normal, data.expiredAt)
    }

    /**
     * A new formatter each call; both strings parse in the device's default time zone, and bad
     * input gives null.
     */
    private fun parse(time: String): Long? =
        runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time)?.time }.getOrNull()
}
