/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex, or an empty
 * string if hashing throws.
 */
package com.dalsavan.common

import java.security.MessageDigest

object SecretUtil {

    // 单向加密算法
    fun md5(params: String): String {
        try {
            val instance: MessageDigest = MessageDigest.getInstance("MD5")//获取md5加密对象
            val digest: ByteArray = instance.digest(params.toByteArray(charset("utf-8")))//对字符串加密，返回字节数组
            val sb = StringBuffer()
            for (b in digest) {
                // Masking turns a signed byte such as -1 into 255, which formats as "ff", while 10
                // formats as "0a". A 16-byte digest therefore always gives 32 characters.
                val i: Int = b.toInt() and 0xff//获取低八位有效值
                sb.append(String.format("%02x", i))//转化为两位16进制，不足补0
            }
            return sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    // 多语言缓存的键：原键的 md5
    fun encodeKey(key: String): String = md5(key)
}
