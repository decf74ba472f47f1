package com.cyvilor.cmvip.utilities

/**
 * The payload cipher of the network layer: RC4 over the UTF-8 bytes of text and key. The callers Base64 the
 * result (the wire format); RC4 is symmetric, so decrypt runs the same stream over the received bytes.
 */
object RC4Util {

    @JvmStatic
    fun encrypt(data: String, key: String): ByteArray = rc4(data.toByteArray(Charsets.UTF_8), key)

    @JvmStatic
    fun decrypt(data: ByteArray, key: String): String = String(rc4(data, key), Charsets.UTF_8)

    private fun rc4(data: ByteArray, key: String): ByteArray {
        val k = key.toByteArray(Charsets.UTF_8)
        val s = IntArray(256) { it }
        var j = 0
        for (i in 0 until 256) {
            j = (j + s[i] + (k[i % k.size].toInt() and 0xff)) and 0xff
            val t = s[i]; s[i] = s[j]; s[j] = t
        }
        var i = 0
        j = 0
        return ByteArray(data.size) { n ->
            i = (i + 1) and 0xff
            j = (j + s[i]) and 0xff
            val t = s[i]; s[i] = s[j]; s[j] = t
            (data[n].toInt() xor s[(s[i] + s[j]) and 0xff]).toByte()
        }
    }
}
