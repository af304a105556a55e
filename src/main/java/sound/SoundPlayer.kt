package sound

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import com.galvetro.clapping.find.application.MainApplication

/**
 * Plays one sound at a time: the alarm sound (looping on the alarm stream until released) or a
 * preview on the sound screen.
 */
class SoundPlayer(val context: Context = MainApplication.appContext) {
    var player: MediaPlayer? = null

    /** Plays uri on the alarm stream, over and over; onStarted runs once it has started. */
    fun play(uri: String, onStarted: () -> Unit) {
        start(context, uri, AudioAttributes.USAGE_ALARM, true, onStarted)
    }

    /** Plays uri once, as a preview. */
    fun playSound(ctx: Context, uri: String) {
        start(ctx, uri, AudioAttributes.USAGE_MEDIA, false) {}
    }

    fun release() {
        player?.release()
        player = null
    }

    private fun start(ctx: Context, uri: String, usage: Int, loop: Boolean, onStarted: () -> Unit) {
        release()
        player = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder().setUsage(usage).build())
            setDataSource(ctx, Uri.parse(uri))
            isLooping = loop
            setOnPreparedListener {
                it.start()
                onStarted()
            }
            prepareAsync()
        }
    }
}
