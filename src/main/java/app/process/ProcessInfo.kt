package app.process

import java.io.File

object ProcessInfo {
    // The process name from /proc/self/cmdline, or null when it cannot be read.
    @JvmStatic
    fun fallbackProcessName(): String? =
        runCatching { File("/proc/self/cmdline").readText().substringBefore('\u0000') }.getOrNull()?.ifEmpty { null }
}
