/*
 * Shows the settings screen, with its view binding built by FragmentSettingBindingInflater through
 * BaseFragment. initViews attaches click handlers to the language, rate, share, privacy and
 * feedback buttons, then tries to load a banner ad.
 */
package app.settings

import app.oauth.ClickListener
import app.settings.ui.BaseFragment
import app.utils.AdsUtils
import com.bumptech.glide.CommonUtils
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.databinding.FragmentSettingBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsFragment :
    BaseFragment<FragmentSettingBinding>(FragmentSettingBindingInflater) {

    override fun initViews() {


            // The four settings buttons share SettingsClickListener and are told apart only by the
            // index 0 to 3. Feedback uses the separate ClickListener class with its own argument.
            CommonUtils.setOnClick(getViewBinding().btnLanguage, SettingsClickListener(this, 0))

            CommonUtils.setOnClick(getViewBinding().btnRateUs, SettingsClickListener(this, 1))

            CommonUtils.setOnClick(getViewBinding().btnShare, SettingsClickListener(this, 2))

            CommonUtils.setOnClick(getViewBinding().btnPrivacyPolicy, SettingsClickListener(this, 3))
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
                        // A successful load request returns early, so the hide below runs only
                        // when the activity or the ad loader is null.
                        return
                    }
                }
                AdsUtils.hideView(getViewBinding().rlBannerList)
            } catch (ex: Exception) {
                // An exception thrown while requesting the banner also hides the banner row, so
                // the screen never stops on an ad error.
                AdsUtils.hideView(getViewBinding().rlBannerList)
            }

    }

}
