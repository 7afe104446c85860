/*
 * Builds a signed GET URL for the GetCardDetail action: fixed public parameters plus the ICCID are
 * sorted, percent-encoded into a query, signed with HMAC-SHA1 and Base64, and the encoded
 * signature is put first. getAliCardDetailUrl drives the flow, calling getUtcData,
 * specialUrlEncode and then sign, which uses base64Encode.
 */
package com.welronex.netlib.net.utils

import android.util.Base64
import android.util.Log
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.TreeMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object AliCloudApiUtils {
    val TAG = this::class.java.simpleName

    private const val ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID"
    private const val ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET"

    private const val ENCODING = "UTF-8"
    private const val MAC_NAME = "HmacSHA1"

    /**
     * Pattern quotes T and Z literally, so the output is only correct when the formatter runs in
     * GMT.
     */
    private var YYYY_MM_DD_T_HH_MM_SS_Z = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    /**
     * The method string is signed but never placed in the URL, so it must match the HTTP verb used
     * to send it.
     */
    fun getAliCardDetailUrl(
        method: String,
        time: Long,
        iccId: String,
        accessKey: String = ACCESS_KEY_ID,
        accessSecret: String = ACCESS_KEY_SECRET
    ): String {
        val utcData = getUtcData(time)
        // Public parameters, "SignatureNonce" is the timestamp
        val sysParams: MutableMap<String, String> = HashMap()
        sysParams["Format"] = "JSON"
        sysParams["Version"] = "2021-05-20"
        sysParams["AccessKeyId"] = accessKey
        sysParams["SignatureMethod"] = "HMAC-SHA1"
        // Nonce and timestamp come from the same milliseconds, so two calls in the same
        // millisecond share a nonce.
        sysParams["SignatureNonce"] = "$time"
        sysParams["SignatureVersion"] = "1.0"
        sysParams["Timestamp"] = utcData
        sysParams["Action"] = "GetCardDetail"
        sysParams["Iccid"] = iccId
        sysParams["ShowPsim"] = "true"
        if (sysParams.containsKey("Signature")) {
            sysParams.remove("Signature")
        }
        // Request parameters sorted by key, each prefixed with "&"
        val param = TreeMap<String, String>()
        param.putAll(sysParams)
        val query = java.lang.StringBuilder()
        for (key in param.keys) {
            // Values are read from sysParams, which holds exactly param's keys, so the !! does not
            // throw.
            query.append("&").append(specialUrlEncode(key)).append("=")
                .append(specialUrlEncode(sysParams[key]!!))
        }
        // Drops the leading "&": "&A=1&B=2" becomes "A=1&B=2" for signing, while query keeps it
        // for the URL.
        val q: String = query.substring(1)
        val urlEncodeSeparator = specialUrlEncode("/")
        // The already encoded query is encoded again, so "=" turns into %3D and "&" into %26 in
        // the string to sign.
        val strUrlSpecialEncode = specialUrlEncode(q)
        // The HMAC key is the secret with "&" appended.
        val key = accessSecret + "&"
        val data = method + "&" + urlEncodeSeparator + "&" + strUrlSpecialEncode
        val sig = sign(key, data)
        val signature = specialUrlEncode(sig)
        Log.d(TAG, "getSignature: $signature")
        // query still starts with "&", so it follows the Signature value directly.
        return "https://linkcard.aliyuncs.com/?Signature=$signature$query"
    }

    /**
     * Signature. HmacSHA1.
     */
    @Throws(
        NoSuchAlgorithmException::class, InvalidKeyException::class,
        UnsupportedEncodingException::class
    )
    /**
     * Throws if HmacSHA1 is unavailable or the key is rejected; getAliCardDetailUrl does not catch
     * these exceptions.
     */
    private fun sign(accessKeySecret: String, stringToSign: String): String {
        val mac: Mac = Mac.getInstance(MAC_NAME)
        val signingKey = SecretKeySpec(
            accessKeySecret.toByteArray(Charset.forName(ENCODING)),
            MAC_NAME
        )
        mac.init(signingKey)
        val rawHmac: ByteArray =
            mac.doFinal(stringToSign.toByteArray(Charset.forName(ENCODING)))
        // base64 and url encoding after
        return base64Encode(rawHmac)
    }

    /** Base 64 encoding without line wraps. */
    @Throws(UnsupportedEncodingException::class)
    private fun base64Encode(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /**
     * UrlEncode
     */
    @Throws(UnsupportedEncodingException::class)
    private fun specialUrlEncode(value: String): String {
        // URLEncoder does form encoding, so space becomes "+", "*" stays and "~" becomes %7E; "a
        // b*~" ends as "a%20b%2A~".
        return URLEncoder.encode(value, ENCODING)
            .replace("+", "%20")
            .replace("*", "%2A")
            .replace("%7E", "~")
    }

    /**
     * generate a UTC timestamp in the format of "yyyy-MM-dd'T'HH:mm:ss'Z'"
     * ISO8601 standard time,
     * according to the standard requirements of ISO 8601, the date and time are separated.
     */
    private fun getUtcData(d: Long): String {
        // A new formatter is created on each call, so no formatter is shared between threads.
        val sdf = SimpleDateFormat(YYYY_MM_DD_T_HH_MM_SS_Z)
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        return sdf.format(d)
    }

}
