package com.welronex.netlib.ntrip

/**
 * NetworkClient 的事件，均在连接线程上回调。一次连接以 onTransactionCompleted 结束（主动 stopNtrip 除外）。
 */
interface NetworkClientListener {
    fun onDataReceived(data: ByteArray)

    fun onTimeoutOccurred()

    fun onError(e: Exception)

    fun onTransactionCompleted()
}
