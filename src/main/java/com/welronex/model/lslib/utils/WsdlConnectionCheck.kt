/*
 * Probes an address by requesting it over HTTP on the IO dispatcher, then reports on the main
 * dispatcher whether the response code was 200. Any exception, such as a malformed address, a
 * timeout or a refused connection, reports false, so the callback runs once per call.
 */
package com.welronex.model.lslib.utils

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * timeOut is in milliseconds, as HttpURLConnection expects, and applies separately to connecting
 * and to reading.
 */
fun checkWsdlConnection(address: String, timeOut: Int, backResult: (Boolean) -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val url = URL(address)
            val huc = url.openConnection() as HttpURLConnection
            try {
                huc.useCaches = false
                huc.connectTimeout = timeOut//设置连接超时时间
                huc.readTimeout = timeOut//设置读取超时时间
                // A 200 response reports true; other codes report false
                if (HttpURLConnection.HTTP_OK == huc.responseCode) {
                    CoroutineScope(Dispatchers.Main).launch { backResult(true) }
                } else {
                    CoroutineScope(Dispatchers.Main).launch { backResult(false) }
                }
            } finally {
                // Runs on both the success and failure paths, so the connection is released
                // whether or not a response code was read.
                huc.disconnect()
            }
        } catch (e: Exception) {
            CoroutineScope(Dispatchers.Main).launch { backResult(false) }
        }
    }

}
