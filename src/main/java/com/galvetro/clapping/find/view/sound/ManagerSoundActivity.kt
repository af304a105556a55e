/*
 * Lets the user choose an alert sound, a timer length and an alarm volume, and shows a native ad.
 * Everything is set up in initViews. Duration buttons write a TimeOption, and tapping a row
 * selects it, saves its position and plays it through the shared SoundPlayer. The picker row opens
 * a file-picker dialog, and ResultLauncher hands its result back to the adapter. The volume seek
 * bar is bounded by the alarm stream's maximum and starts from the stored "VOLUME" value. Playback
 * pauses in onPause and the player is released in onStop.
 */
package com.galvetro.clapping.find.view.sound

import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.app.ActivityOptionsCompat
import app.settings.ui.BaseActivity
import app.sound.SoundFragment
import com.bumptech.glide.CommonUtils
import com.galvetro.clapping.find.R
import app.settings.ui.AppPreferences
import databinding.ManagerSoundBinding
import filepicker.FilePickerBuilder
import filepicker.ListDirection
import kotlin.reflect.KClass
import listener.FileResultListener
import model.TimeOption
import picker.FileType
import prefs.PrefsHelper
import sound.SoundAdapter
import sound.SoundPlayer
import sound.SoundPresenter
import sound.VolumeSeekListener
import ui.HeaderHelper
import utils.AdsUtils

class ManagerSoundActivity : BaseActivity<ManagerSoundBinding>() {

    lateinit var adapter: SoundAdapter

    /** The file picker's submit hands the chosen file's sound here; it is picked as a row tap picks one. */
    inner class ResultLauncher {
        fun launch(uri: String, options: ActivityOptionsCompat?) = adapter.onPick(uri)
    }

    val resultLauncher = ResultLauncher()
    /**
     * Created on first use, so the player exists only once a sound plays or initViews reads its
     * context.
     */
    val soundPlayer by lazy { SoundPlayer(this) }
    /**
     * List position i stands for TimeOption.values()[i], so this order must follow the enum's
     * order.
     */
    private val durationButtons by lazy {
        listOf<TextView>(
            binding.txt15s,
            binding.txt30s,
            binding.txt1m,
            binding.txt2m,
        )
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ManagerSoundBinding =
        ManagerSoundBinding.inflate(layoutInflater)

    override fun initViews() {
        // If the stored option is not found, indexOf gives -1 and no button is highlighted.
        highlightDuration(TimeOption.values().indexOf(TimeOption.getTimerSound()), durationButtons)
        durationButtons.forEachIndexed { index, button ->
            CommonUtils.setOnClick(button) {
                TimeOption.setTimerSound(TimeOption.values()[index])
                highlightDuration(index, durationButtons)
            }
        }

        // The first callback handles a row tap, passing the row position; the second opens the
        // file picker.
        adapter = SoundAdapter(
            this@ManagerSoundActivity,
            {
                adapter.select(it)
                AppPreferences.setSoundPosition(this@ManagerSoundActivity, it)
                soundPlayer.playSound(
                    this@ManagerSoundActivity,
                    adapter.getSoundResource()
                )
            },
            {
                openFilePicker()
            }
        )
        binding.rcSound.adapter = adapter
        binding.rcSound.layoutManager = LinearLayoutManager(this@ManagerSoundActivity)
        // Restores the saved row once the adapter is attached, so the selection survives reopening
        // the screen.
        adapter.select(AppPreferences.getSoundPosition(this@ManagerSoundActivity))

        binding.header.actionLeftView?.let { actionLeftView ->
            CommonUtils.setOnClick(actionLeftView) {
                finish()
            }
        }
        HeaderHelper.attachAction(binding.header) {
            finish()
        }

        // A missing loader, a thrown exception and the loader's callback all end in reloadAds,
        // which empties and hides the ad container.
        try {
            val adLoader = AdsUtils.getNativeAdLoader(this)
            if (adLoader != null) {
                adLoader.loadNative(this, getString(R.string.native_sound)) { reloadAds() }
            } else {
                reloadAds()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            reloadAds()
        }

        val audioManager = soundPlayer.context.getSystemService(AUDIO_SERVICE) as AudioManager
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
        // The seek bar runs from 0 to the alarm stream's maximum, e.g. 0..7 when the device
        // reports 7.
        binding.seekbarVolume.max = maxVolume

        // Stored volume, read by the type of its default value
        val defaultVolume: Any = maxVolume
        val preferences = AppPreferences.sharedPreferences
        val volumeType: KClass<*> = Int::class
        // volumeType is fixed to Int::class, so only the Int branch runs: with a maximum of 7 and
        // nothing stored, the bar starts at 7.
        val currentVolume = when (volumeType) {
            Boolean::class -> preferences.getBoolean("VOLUME", defaultVolume as Boolean)
            Float::class -> PrefsHelper.getFloat(defaultVolume as Float, preferences, "VOLUME")
            Int::class -> PrefsHelper.getInt(defaultVolume as Int, preferences, "VOLUME")
            Long::class -> PrefsHelper.getLong(defaultVolume as Long, preferences, "VOLUME")
            String::class -> preferences.getString("VOLUME", defaultVolume as String)
            else -> if (defaultVolume is Set<*>) {
                @Suppress("UNCHECKED_CAST")
                preferences.getStringSet("VOLUME", defaultVolume as Set<String>)
            } else {
                defaultVolume
            }
        } as Int
        binding.seekbarVolume.progress = currentVolume
        // The listener receives the same maximum that bounds the bar.
        binding.seekbarVolume.setOnSeekBarChangeListener(VolumeSeekListener(this, maxVolume))
    }

    /**
     * Opens a music-only picker that needs at least 1 and allows at most 3 files, starting with
     * none selected. It is shown as a SoundFragment dialog under the tag "file.picker".
     */
    fun openFilePicker() {
        val fileType = FileType.MUSIC
        val maxFiles = 3
        val minFiles = 1
        val listDirection = ListDirection.LTR
        val dimAmount = 0.5f
        val titleColor = AdsUtils.getColorCompat(this, R.color.primaryColor)
        val submitColor = AdsUtils.getColorCompat(this, R.color.primaryColor)
        val submitTextColor = Color.WHITE

        val presenter = SoundPresenter(this@ManagerSoundActivity)
        val fileResultListener = FileResultListener()
        val selectedFiles = ArrayList<Uri>()

        val builder = FilePickerBuilder(this@ManagerSoundActivity)
            .setTitle("Choose File")
            .setTitleColor(titleColor)
            .setSubmitText("Submit")
            .setSubmitTextColor(submitTextColor)
            .setSubmitColor(submitColor)
            .setFileType(fileType)
            .setListDirection(listDirection)
            .setMultiple(true)
            .setMaxFiles(maxFiles)
            .setMinFiles(minFiles)
            .setSelectedFiles(selectedFiles)
            .setDimAmount(dimAmount)
            .setPresenter(presenter)
            .setListener(fileResultListener)

        val fileFragment = SoundFragment(builder)
        fileFragment.show(supportFragmentManager, "file.picker")
    }

    /**
     * Marks the button at index as chosen and resets every other one; an index outside the list
     * leaves all of them unmarked.
     */
    fun highlightDuration(index: Int, buttons: List<TextView>) {
        buttons.forEachIndexed { i, button ->
            if (i == index) {
                button.setBackgroundResource(R.drawable.bg_press_txt)
                button.setTextColor(AdsUtils.getColorCompat(this, R.color.white))
            } else {
                button.setBackgroundResource(R.drawable.bg_press)
                button.setTextColor(AdsUtils.getColorCompat(this, R.color.textColor))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // player is nullable, so the safe call skips pausing when nothing was played.
        soundPlayer.player?.pause()
    }

    override fun onStop() {
        super.onStop()
        // Releasing in onStop frees the player while the screen is hidden; onPause only pauses it.
        soundPlayer.release()
    }

    companion object {
        const val DEFAULT_SELECTION = 0

        /**
         * Declared as an extension on the activity, so code inside the activity calls it directly
         * and it reaches binding through that receiver.
         */
        fun ManagerSoundActivity.reloadAds() {
            binding.frAds.removeAllViews()
            AdsUtils.gone(binding.frAds)
        }
    }
}
