/*
 * Robolectric tests of the alarm sound screen. They cover picking a built-in sound, the duration
 * and volume controls, and the custom-file picker dialog. Each is checked through the keys written
 * to AppPreferences and the adapter's selected uri. setUp gives every media source a fake length,
 * clears stored preferences, builds the screen and drains the main looper. clickRow lays out a
 * list so its rows exist before one is tapped.
 */
package com.galvetro.clapping.find

import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.ui.AppPreferences
import app.sound.SoundFragment
import com.galvetro.clapping.find.view.sound.ManagerSoundActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class SoundScreenTest {
    private val prefs get() = AppPreferences.prefs
    private lateinit var screen: ManagerSoundActivity

    @Before
    fun setUp() {
        // Robolectric's media player needs info for each source it prepares; this answers 1000 ms
        // long with no preparation delay for any source.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        prefs.edit().clear().commit() // the preferences object outlives each test's application
        screen = Robolectric.buildActivity(ManagerSoundActivity::class.java).setup().get()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun RecyclerView.clickRow(position: Int) {
        // A RecyclerView creates no view holders until measured and laid out. Without this,
        // findViewHolderForAdapterPosition gives null and the !! throws. The 4000 px height leaves
        // room for the early rows tapped here.
        measure(0, 0)
        layout(0, 0, 1000, 4000)
        val row = findViewHolderForAdapterPosition(position)!!.itemView
        (row.findViewById<View>(R.id.relItemLanguage) ?: row.findViewById<View>(R.id.card)).performClick()
        idle()
    }

    private fun picker(): SoundFragment {
        // Row 0 of the sound list opens the file picker dialog under the tag file.picker.
        screen.binding.rcSound.clickRow(0)
        return screen.supportFragmentManager.findFragmentByTag("file.picker") as SoundFragment
    }

    @Test
    fun pickingABuiltInSoundStoresAndPlaysIt() {
        // Row 2 is the built-in cat sound, stored as an android.resource uri built from the
        // package name and the raw resource id.
        screen.binding.rcSound.clickRow(2)
        val cat = "android.resource://" + screen.packageName + "/" + R.raw.cat
        assertEquals(cat, prefs.getString("SOUND_POSITION", null))
        assertEquals(cat, screen.adapter.selectedUri)
        assertTrue(screen.soundPlayer.player!!.isPlaying)
    }

    @Test
    fun durationAndVolumeAreStored() {
        screen.binding.txt1m.performClick()
        // The 1-minute option is stored as the code 2.
        assertEquals(2, prefs.getInt("TIME_SOUND", -1))
        // Setting progress in code still fires the change listener, which stores the raw value 3.
        screen.binding.seekbarVolume.progress = 3
        assertEquals(3, prefs.getInt("VOLUME", -1))
    }

    @Test
    fun customFilePickedInTheDialogIsStoredAndSelected() {
        val file = File(Environment.getExternalStorageDirectory(), "Music/bell.mp3")
        file.parentFile!!.mkdirs()
        // A 2048-byte file written under Music, so the picker can list it as row 0.
        file.writeBytes(ByteArray(2048))
        val dialog = picker()
        dialog.requireView().findViewById<RecyclerView>(R.id.rvFiles).clickRow(0)
        dialog.requireView().findViewById<TextView>(R.id.btnSubmit).performClick()
        idle()
        // The custom sound is stored as its name and absolute path joined by |<>|.
        assertEquals("bell.mp3|<>|" + file.absolutePath, prefs.getString("CUSTOM_SOUND", null))
        assertEquals(file.absolutePath, prefs.getString("SOUND_POSITION", null))
        assertEquals(file.absolutePath, screen.adapter.selectedUri)
        // Submitting dismisses the dialog, so its tag is gone after idling.
        assertNull(screen.supportFragmentManager.findFragmentByTag("file.picker"))
    }

    @Test
    fun submitWithNothingPickedChangesNothing() {
        // Every stored key before the empty submit; afterwards the map must be equal.
        val before = prefs.all
        picker().requireView().findViewById<TextView>(R.id.btnSubmit).performClick()
        idle()
        assertEquals(before, prefs.all)
        assertNull(screen.supportFragmentManager.findFragmentByTag("file.picker"))
    }
}
