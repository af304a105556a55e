package app.settings

import app.oauth.ClickListener
import app.settings.ui.BaseFragment
import app.utils.AdsUtils
import com.bumptech.glide.c_2
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.databinding.FragmentSettingBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsFragment :
    BaseFragment<FragmentSettingBinding>(FragmentSettingBindingInflater) {

    override fun initViews() {


            // The indices 0 to 3 tell SettingsClickListener which button was tapped.
            c_2.k0(getViewBinding().btnLanguage, SettingsClickListener(this, 0))

            c_2.k0(getViewBinding().btnRateUs, SettingsClickListener(this, 1))

            c_2.k0(getViewBinding().btnShare, SettingsClickListener(this, 2))

            c_2.k0(getViewBinding().btnPrivacyPolicy, SettingsClickListener(this, 3))
            getViewBinding().btnFeedback.setOnClickListener(
                ClickListener(
                    2,
                    this
                )
            )
            // The banner row is hidden when no ad can be loaded
            try {
                val activity = baseActivity
                if (activity != null) {
                    val adLoader = AdsUtils.getAdLoader(activity)
                    if (adLoader != null) {
                        adLoader.loadBanner(baseActivity, getString(R.string.banner_all))
                        // Returning here skips the hide, so the banner row stays visible only when
                        // loadBanner returns without throwing.
                        return
                    }
                }
                // Reached when there is no activity or no ad loader.
                AdsUtils.hideView(getViewBinding().rlBannerList)
            } catch (ex: Exception) {
                // A throwing load also hides the row rather than leaving an empty banner.
                AdsUtils.hideView(getViewBinding().rlBannerList)
            }

    }

}
