package callbacks

/**
 * Told when an ad step is over (shown, failed or skipped), so the caller can go on.
 */
interface ResultCallback {
    fun onComplete()
}
