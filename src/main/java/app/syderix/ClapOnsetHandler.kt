package app.syderix

import be.tarsos.dsp.onsets.OnsetHandler

/**
 * Counts onsets by their time in the audio; when claps of them fall within windowMs, the listener
 * is posted to the detector's handler.
 */
class ClapOnsetHandler(
    private val detector: ClapDetector,
    private val claps: Int,
    private val windowMs: Long,
    private val listener: () -> Unit,
) : OnsetHandler {
    private val onsets = ArrayDeque<Long>()

    override fun handleOnset(time: Double, salience: Double) {
        val now = (time * 1000).toLong()
        onsets.addLast(now)
        while (now - onsets.first() > windowMs) onsets.removeFirst()
        if (onsets.size >= claps) {
            onsets.clear()
            detector.handler?.post(listener)
        }
    }
}
