/*
 * Runs one blocking NTRIP session on whichever thread calls run. connect tries the servers in
 * order, the request header is written, and the reply is read into a reused buffer and handed out
 * as fresh copies until end of stream, an error, or stopNtrip. The socket, output, stopped and
 * snNumber are volatile because another thread may send or stop the session while run is reading.
 * stopNtrip sets stopped before closing the socket, so the read that the close breaks ends without
 * any listener call. setSnNumber only affects the User-Agent if it is called before run builds the
 * request.
 */
package com.welronex.netlib.ntrip

import android.util.Base64
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException

/**
 * NTRIP 客户端：连接 caster，发送请求头（挂载点为空时请求源列表），把收到的数据原样交给 listener。
 * 每次 run 是一次连接，可在新线程中再次 run。bindStation 不为空时随请求头发送（Ntrip-BindStation）。
 */
class NetworkClient(
    private val protocol: String,
    private val servers: List<String>,
    private val port: Int,
    private val mountPoint: String,
    private val userName: String,
    private val password: String,
    private val bindStation: String,
    private val listener: NetworkClientListener
) : Runnable {

    /**
     * These constructors wrap a single server in a list or leave bindStation empty, which omits
     * the Ntrip-BindStation header.
     */
    constructor(protocol: String, server: String, port: Int, mountPoint: String, userName: String, password: String, listener: NetworkClientListener) :
            this(protocol, listOf(server), port, mountPoint, userName, password, "", listener)

    constructor(protocol: String, server: String, port: Int, mountPoint: String, userName: String, password: String, bindStation: String, listener: NetworkClientListener) :
            this(protocol, listOf(server), port, mountPoint, userName, password, bindStation, listener)

    constructor(protocol: String, servers: ArrayList<String>, port: Int, mountPoint: String, userName: String, password: String, listener: NetworkClientListener) :
            this(protocol, servers, port, mountPoint, userName, password, "", listener)

    @Volatile
    private var socket: Socket? = null

    @Volatile
    private var output: OutputStream? = null

    @Volatile
    private var stopped = false

    @Volatile
    private var snNumber = ""

    override fun run() {
        // Reset here so that a client stopped earlier can run again.
        stopped = false
        try {
            val (host, s) = connect()
            socket = s
            // output is assigned only after apply has written and flushed the header, so
            // sendDataToNtrip cannot interleave data with the header.
            output = s.getOutputStream().apply {
                write(request(host).toByteArray())
                flush()
            }
            val input = s.getInputStream()
            val buffer = ByteArray(4096)
            while (!stopped) {
                val n = input.read(buffer)
                if (n < 0) break
                // copyOf gives the listener its own array, since the next read overwrites buffer;
                // zero-byte reads are skipped.
                if (n > 0) listener.onDataReceived(buffer.copyOf(n))
            }
        } catch (e: SocketTimeoutException) {
            // Raised by a read that is silent for TIMEOUT_MS, or by connect when the last server
            // tried timed out.
            if (!stopped) listener.onTimeoutOccurred()
        } catch (e: Exception) {
            if (!stopped) listener.onError(e)
        } finally {
            close()
        }
        // A run that was not stopped always ends here, also after onTimeoutOccurred or onError.
        if (!stopped) listener.onTransactionCompleted()
    }

    /** 依次尝试各服务器，返回第一个连上的；全部失败时抛出最后一个异常。 */
    private fun connect(): Pair<String, Socket> {
        // If no server is non-blank, this exception reaches run's catch and is passed to onError.
        var last: Exception = IllegalArgumentException("no NTRIP server")
        for (server in servers.filter { it.isNotBlank() }) {
            val s = Socket()
            try {
                s.connect(InetSocketAddress(server.trim(), port), TIMEOUT_MS)
                s.soTimeout = TIMEOUT_MS
                return server.trim() to s
            } catch (e: Exception) {
                // The unconnected socket is closed before the next server is tried.
                s.close()
                last = e
            }
        }
        throw last
    }

    private fun request(host: String): String {
        // NO_WRAP keeps the encoded credentials on the single header line.
        val auth = Base64.encodeToString("$userName:$password".toByteArray(), Base64.NO_WRAP)
        val agent = if (snNumber.isEmpty()) "NTRIP AIFarm" else "NTRIP AIFarm/$snNumber"
        return buildString {
            append("GET /$mountPoint HTTP/1.0\r\n")
            append("User-Agent: $agent\r\n")
            // Matched case-insensitively: "NtripV2" with host h and port p adds "Host: h:p" and
            // the Ntrip/2.0 line; any other protocol sends only the version 1 headers.
            if (protocol.equals("ntripv2", true)) {
                append("Host: $host:$port\r\n")
                append("Ntrip-Version: Ntrip/2.0\r\n")
            }
            if (bindStation.isNotEmpty()) append("Ntrip-BindStation: $bindStation\r\n")
            append("Accept: */*\r\n")
            append("Authorization: Basic $auth\r\n")
            append("\r\n")
        }
    }

    fun setSnNumber(snNumber: String) {
        this.snNumber = snNumber
    }

    /** 连接未建立时丢弃数据。 */
    fun sendDataToNtrip(data: String) {
        // Reads output once into a local, so a concurrent close that clears the field cannot null
        // it in the middle of the call.
        val out = output ?: return
        try {
            // Serializes writes from several calling threads on this client.
            synchronized(this) {
                out.write(data.toByteArray())
                out.flush()
            }
        } catch (e: Exception) {
            if (!stopped) listener.onError(e)
        }
    }

    /** 主动断开：不再回调 listener。 */
    fun stopNtrip() {
        stopped = true
        close()
    }

    /**
     * Clears output first so that later sends are dropped. Called from both stopNtrip and run's
     * finally; a second call finds socket null and only clears the fields again.
     */
    private fun close() {
        output = null
        try {
            socket?.close()
        } catch (_: Exception) {
        }
        socket = null
    }

    companion object {
        /**
         * Used both as the connect timeout and as the socket read timeout.
         */
        private const val TIMEOUT_MS = 15_000
    }
}
