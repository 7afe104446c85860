/*
 * Encrypts and decrypts UTF-8 text with AES, using the UTF-8 bytes of the key string directly as
 * the key and unwrapped Base64 as the text form of the ciphertext; both directions catch every
 * exception.
 */
package com.welronex.common.utils

import android.util.Base64
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AesEncryptUtil {

    private const val KEY_ALGORITHM = "AES"

    //AES是加密方式 ECB是工作模式 PKCS7Padding是填充模式
    private const val CIPHER_ALGORITHM = "AES/ECB/PKCS7Padding"
    private val CHARSET_UTF8: Charset = StandardCharsets.UTF_8

    //使用AES加密的方式，得到的加密数据然后进行Base64加密，返回加密后的字符串
    fun encrypt(data: String, secretKey: String): String {
        try {
            // The key's UTF-8 byte length must be 16, 24 or 32, otherwise init throws and the
            // method returns an empty string.
            val key = SecretKeySpec(secretKey.toByteArray(CHARSET_UTF8), KEY_ALGORITHM)

            //NoPadding和PKCS7Padding都是填充方式，因为 AES要求输入数据长度是128位，所以当不足的时候就需要填充至128位。
            val cipher = Cipher.getInstance(CIPHER_ALGORITHM)

            //加密模式 init()函数第一个参数传递的是加密模式，里面也包含解密模式
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val encrypt = cipher.doFinal(data.toByteArray(CHARSET_UTF8))
            // For example, a 5-byte input is padded to one 16-byte block, which Base64 turns into
            // 24 characters.
            return base64Encode(encrypt)
        } catch (e: Exception) {
            return ""
        }
    }

    //使用BASE64做转码功能
    fun base64Encode(data: ByteArray?): String {
        return Base64.encodeToString(data, Base64.NO_WRAP)
    }

    //先进行Base64解码，再使用AES解密，返回解密后的字符串，失败返回null
    fun decrypt(base64Data: String?, secretKey: String): String? {
        try {
            // Malformed Base64 throws here and is caught below, giving null.
            val encrypt = base64Decode(base64Data)

            val key = SecretKeySpec(secretKey.toByteArray(CHARSET_UTF8), KEY_ALGORITHM)

            //NoPadding和PKCS7Padding都是填充方式，因为 AES要求输入数据长度是128位，所以当不足的时候就需要填充至128位。
            val cipher = Cipher.getInstance(CIPHER_ALGORITHM)
            cipher.init(Cipher.DECRYPT_MODE, key)
            // A wrong key or corrupted ciphertext usually fails the padding check here and also
            // gives null.
            val doFinal = cipher.doFinal(encrypt)
            return String(doFinal, CHARSET_UTF8)
        } catch (e: Exception) {
            return null
        }
    }

    //使用BASE64做转码功能
    fun base64Decode(data: String?): ByteArray {
        return Base64.decode(data, Base64.NO_WRAP)
    }
}
