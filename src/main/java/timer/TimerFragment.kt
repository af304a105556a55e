/*
 * Runs the clap-detection page from the shared MainApplication.sydeRixRunning LiveData. Its
 * observer repaints the status text and the button. The button sends the service whichever action
 * reverses the current state. When a loader exists the page's native ad slot gets an ad; otherwise
 * the slot is hidden.
 */
package timer

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import ads.AdsUtils
import app.settings.ui.BaseFragment
import app.solvaren.NativeAdTask
import app.syderix.SendIntentConstants
import com.bumptech.glide.CommonUtils
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.application.MainApplication
import com.galvetro.clapping.find.syderix.SydeRixService
import databinding.FragmentTimerBinding

/**
 * The clap detection page: its button starts SydeRixService (START_CLAP) or stops it (STOP_CLAP),
 * and the page shows MainApplication.sydeRixRunning.
 */
class TimerFragment : BaseFragment<FragmentTimerBinding>(FragmentTimerBinding::inflate) {

    override fun initViews() {
        // Bound to viewLifecycleOwner, so the observer detaches when the view is destroyed even if
        // the fragment lives on, and a new one registers on each initViews.
        MainApplication.sydeRixRunning.observe(viewLifecycleOwner) { running -> showRunning(running) }
        CommonUtils.setOnClick(binding.btnClap) {
            // A null value, before anything has been posted, counts as stopped, so the first tap
            // starts detection.
            val running = MainApplication.sydeRixRunning.value == true
            val action = if (running) SendIntentConstants.STOP_CLAP else SendIntentConstants.START_CLAP
            val intent = Intent(requireContext(), SydeRixService::class.java)
                .putExtra("com.galvetro.clapping.findCLAP_COUNTER_ACTION", action.actionType)
            // Starting uses startForegroundService, which on Android 8 and later obliges the
            // service to call startForeground soon; a stop reaches the running service through
            // plain startService.
            if (running) requireContext().startService(intent)
            else ContextCompat.startForegroundService(requireContext(), intent)
        }
        baseActivity?.let { ac ->
            AdsUtils.getNativeAdLoader(ac)?.let { loader ->
                loader.load(baseActivity, getString(R.string.native_home), NativeAdTask(1, this))
                // Leaving here keeps the ad slot visible; only a missing activity or a missing
                // loader reaches the next line.
                return
            }
        }
        // INVISIBLE keeps the slot's space in the layout, unlike GONE.
        binding.adContainer.setVisibility(View.INVISIBLE)
    }

    private fun showRunning(running: Boolean) {
        binding.txtStatus.setText(if (running) R.string.clap_running else R.string.clap_stopped)
        binding.btnClap.setText(if (running) R.string.stop_tt else R.string.start_tt)
        binding.btnClap.setBackgroundResource(if (running) R.drawable.bg_stop_button else R.drawable.bg_start_button)
    }
}
