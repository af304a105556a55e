// Stands in for the ad SDK's bundled media parser byte buffer.
package com.google.android.gms.internal.ads

class xs0 {
    @JvmField
    var a = ByteArray(0)

    // Resets the buffer to hold n bytes, reusing the array when it is large enough.
    fun b(n: Int) {
        if (a.size < n) {
            a = ByteArray(n)
        }
    }
}
