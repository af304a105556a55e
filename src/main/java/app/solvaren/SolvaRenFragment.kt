/*
 * Fragment that shows the unplugging alarm state and a native ad slot. initViews sets the image
 * and the start button from the saved preference, wires the click handlers, and starts an ad load
 * that reports back through NativeAdTask.
 */
package app.solvaren

import android.view.View
import androidx.core.content.ContextCompat
import com.galvetro.clapping.find.R
import app.settings.ui.BaseFragment
import actions.ViewActionHandler
import ads.AdsUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.HomeBinding
import listeners.ClickListener
import app.settings.ui.AppPreferences
import utils.Preconditions

@AndroidEntryPoint
class SolvaRenFragment :
    BaseFragment<HomeBinding>(SolvaRenInflater) {
    override fun initViews() {
        val alarmEnabled = AppPreferences.prefs.getBoolean("START_UNPLUGGING_ALARM", false)
        binding.imageView.setImageResource(if (alarmEnabled) R.drawable.img_plugin else R.drawable.ic_tap_1)
        updateButton(AppPreferences.prefs.getBoolean("START_UNPLUGGING_ALARM", false))
        com.bumptech.glide.CommonUtils.setOnClick(binding.btnStart, ViewActionHandler(1, this))
        Preconditions.setHeaderListener(binding.header, ClickListener(this, 3))
        // When a loader exists, the load is started and the method returns, leaving frmNative to
        // NativeAdTask. Without a baseActivity or a loader, control falls through and the ad slot
        // is hidden.
        baseActivity?.let { activity ->
            AdsUtils.getNativeAdLoader(activity)?.let { loader ->
                loader.load(baseActivity, getString(R.string.native_home), NativeAdTask(defaultFlag, this))
                return
            }
        }
        binding.frmNative.setVisibility(View.INVISIBLE)
        binding.frmNative.removeAllViews()
    }

    /**
     * True shows the stop label and background, false the start ones; the image is set only in
     * initViews.
     */
    fun updateButton(active: Boolean) {
        val label = getString(if (active) R.string.stop_tt else R.string.start_tt)
        binding.btnStart.setText(label)
        binding.btnStart.setBackgroundDrawable(
            ContextCompat.getDrawable(requireContext(),
                if (active) R.drawable.bg_stop_button else R.drawable.bg_start_button),
        )
    }

    companion object {
        /**
         * Matches type 0 in NativeAdTask, which casts target to SolvaRenFragment.
         */
        const val defaultFlag = 0
    }
}
