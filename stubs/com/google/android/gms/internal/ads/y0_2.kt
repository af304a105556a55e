// Stands in for the ad SDK's bundled media parser bit reader (most significant bit first).
package com.google.android.gms.internal.ads

class y0_2(@JvmField val a: ByteArray) {
    private var bitPosition = 0

    // Reads n bits as an unsigned value.
    fun d(n: Int): Int {
        var value = 0
        repeat(n) { value = (value shl 1) or (if (k()) 1 else 0) }
        return value
    }

    // Reads one bit.
    fun k(): Boolean {
        val bit = a[bitPosition / 8].toInt() and (0x80 ushr (bitPosition % 8)) != 0
        bitPosition++
        return bit
    }

    // Skips n bits.
    fun j(n: Int) {
        bitPosition += n
    }
}
