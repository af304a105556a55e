// Stands in for the ad SDK's bundled protocol-buffer parse exception.
package com.google.android.gms.internal.ads

import java.io.IOException

class md1(message: String) : IOException(message) {
    companion object {
        // The exception for bytes that are not valid UTF-8.
        @JvmStatic
        fun b() = md1("Protocol message had invalid UTF-8.")
    }
}
