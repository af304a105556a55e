/*
 * Runs SydeRixService end to end on a synthetic microphone feed and checks the alert it raises. An
 * alert means a playing alarm player, notification 21 and the alarm stream raised from 2 to the
 * saved VOLUME of 6. setUp gives every media player a duration of 1000 with no delay, sets the
 * alarm stream to 2 and clears the preferences before storing VOLUME, so each test starts from the
 * same baseline. listen grants the record permission, installs the feed and creates the service,
 * then waits for the feed to run dry and idles the main looper before any state is checked. Stop
 * requests are intents the app starts, which the test replays into the service with startCommand.
 */
package com.galvetro.clapping.find

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.settings.ui.AppPreferences
import com.galvetro.clapping.find.syderix.SydeRixService
import com.galvetro.clapping.find.view.alert.AlertClapActivity
import java.util.Random
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class ClapAlertTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val audio get() = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val notifications get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val alarmVolume get() = audio.getStreamVolume(AudioManager.STREAM_ALARM)

    @Before
    fun setUp() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 2, 0)
        AppPreferences.prefs.edit().clear().putInt("VOLUME", 6).commit()
    }

    /** 16-bit PCM at 22050 Hz: quiet noise, with a loud burst in the 1024-sample blocks listed. */
    private fun microphone(vararg clapBlocks: Int): CountDownLatch {
        // A fixed seed keeps the noise the same on every run.
        val random = Random(1)
        // 30 blocks of 1024 samples, at two bytes per sample.
        val bytes = ByteArray(30 * 1024 * 2)
        for (i in 0 until bytes.size / 2) {
            val amplitude = if (i / 1024 in clapBlocks) 20000 else 30
            // Samples fall between -amplitude and amplitude - 1, so bursts reach about 20000
            // against a background of about 30.
            val sample = random.nextInt(2 * amplitude) - amplitude
            // Little-endian: the low byte comes first, then the high byte from the arithmetic
            // shift.
            bytes[2 * i] = sample.toByte()
            bytes[2 * i + 1] = (sample shr 8).toByte()
        }
        val drained = CountDownLatch(1)
        var position = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                // Once the buffer is spent, it returns -1 and counts down the latch that listen
                // waits on.
                if (position >= bytes.size) return (-1).also { drained.countDown() }
                // Reads of any size are served; the last one is short if fewer bytes remain.
                val n = minOf(size, bytes.size - position)
                System.arraycopy(bytes, position, data, offset, n)
                position += n
                return n
            }
        })
        return drained
    }

    private fun listen(vararg clapBlocks: Int): ServiceController<SydeRixService> {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val drained = microphone(*clapBlocks)
        val controller = Robolectric.buildService(SydeRixService::class.java).create()
        // Waits up to ten seconds for the whole feed to be read; the looper idle then runs
        // anything the service posted to the main thread.
        assertTrue(drained.await(10, TimeUnit.SECONDS))
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    private fun assertAlert(on: Boolean, service: SydeRixService) {
        // The == true check treats a missing player as not playing.
        assertEquals(on, service.alarmHelper.player?.isPlaying == true)
        assertEquals(on, shadowOf(notifications).getNotification(21) != null)
        assertEquals(if (on) 6 else 2, alarmVolume)
    }

    @Test
    fun twoClapsRaiseTheAlertAndTheAlertScreenEndsIt() {
        // Blocks 10 and 14 carry the bursts, with three quiet blocks between them.
        val controller = listen(10, 14)
        val service = controller.get()
        assertAlert(true, service)

        val alert = Robolectric.buildActivity(AlertClapActivity::class.java).setup().get()
        // The button finishes the alert screen and starts the service with a stop request;
        // Robolectric only records started services, so the test delivers that intent itself.
        alert.binding.button.performClick()
        assertTrue(alert.isFinishing)
        val sent = shadowOf(app).nextStartedService
        assertEquals(SydeRixService::class.java.name, sent.component!!.className)
        controller.withIntent(sent).startCommand(0, 2)
        assertAlert(false, service)
        // Ending the alert from the screen leaves the service running.
        assertFalse(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun silenceOrASingleClapRaisesNothing() {
        // Silence, and a single burst in block 12, each leave the alert off.
        assertAlert(false, listen().get())
        assertAlert(false, listen(12).get())
    }

    @Test
    fun notificationStopActionStopsTheServiceAndRestoresTheVolume() {
        val controller = listen(10, 14)
        val service = controller.get()
        // The foreground notification carries exactly one action, the stop one.
        val stop = shadowOf(service).lastForegroundNotification.actions.single()
        stop.actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val sent = shadowOf(app).nextStartedService
        assertEquals(3, sent.getIntExtra("com.galvetro.clapping.findCLAP_COUNTER_ACTION", 0))
        controller.withIntent(sent).startCommand(0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
        // assertAlert runs after destroy, so the restored volume and the cleared notification are
        // checked once teardown has run.
        controller.destroy()
        assertAlert(false, service)
    }

    @Test
    fun withoutTheMicrophonePermissionTheServiceStopsItself() {
        // With the permission denied, create alone stops the service, and notification 21 is never
        // posted.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val service = Robolectric.buildService(SydeRixService::class.java).create().get()
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertNull(shadowOf(notifications).getNotification(21))
    }
}
