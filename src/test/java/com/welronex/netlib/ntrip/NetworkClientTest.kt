/*
 * Runs NetworkClient on its own thread against a one-shot NTRIP caster served from a loopback
 * ServerSocket. It checks that the request names the mount point and carries Basic credentials,
 * and that every byte the caster sends, reply line included, reaches onDataReceived.
 * onTransactionCompleted releases a latch, so the asserts run only after the client has finished.
 */
package com.welronex.netlib.ntrip

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class NetworkClientTest {

    @Test
    fun requestsTheMountPointAndHandsOnTheCasterData() {
        // Port 0 lets the system pick a free port; the backlog of 1 is enough for the single
        // client, and only loopback is bound.
        val caster = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        var request = ""
        val server = Thread {
            caster.accept().use { socket ->
                val head = StringBuilder()
                val input = socket.getInputStream()
                // Reads the request head one byte at a time until the blank line that ends it,
                // then sends the reply.
                while (!head.endsWith("\r\n\r\n")) head.append(input.read().toChar())
                request = head.toString()
                // The reply line and blank line, followed by three binary bytes that stand for the
                // correction data.
                socket.getOutputStream().write("ICY 200 OK\r\n\r\n".toByteArray() + byteArrayOf(0xD3.toByte(), 0, 1))
            }
        }.apply { start() }

        val received = ByteArrayOutputStream()
        val done = CountDownLatch(1)
        val client = NetworkClient("ntripv1", "127.0.0.1", caster.localPort, "MP01", "user", "pass", object : NetworkClientListener {
            override fun onDataReceived(data: ByteArray) = received.write(data)
            override fun onTimeoutOccurred() {}
            override fun onError(e: Exception) {}
            override fun onTransactionCompleted() = done.countDown()
        })
        Thread(client).start()

        // The ten-second limit makes a client that never completes fail the test instead of
        // hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS))
        // Joining the server thread makes its write of request visible to this thread before the
        // asserts read it.
        server.join()
        caster.close()
        assertTrue(request.startsWith("GET /MP01 HTTP/1.0\r\n"))
        assertTrue(request.contains("Authorization: Basic dXNlcjpwYXNz\r\n"))
        val bytes = received.toByteArray()
        // The first 14 bytes are the reply line and blank line, passed on with the data rather
        // than stripped.
        assertEquals("ICY 200 OK\r\n\r\n", String(bytes, 0, 14))
        assertArrayEquals(byteArrayOf(0xD3.toByte(), 0, 1), bytes.copyOfRange(14, bytes.size))
    }
}
