/*
 * Shows the language list with the saved language picked, wires Done, and fills the ad slot with a
 * native ad or empties it.
 */
package com.galvetro.clapping.find.view.settings

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.ItemEvent
import app.settings.LanguageApplyAction
import app.settings.LanguageNativeAdHelper
import app.settings.ui.AppPreferences
import app.settings.ui.BaseActivity
import app.utils.AdsUtils
import com.bumptech.glide.CommonUtils
import com.galvetro.clapping.find.R
import databinding.ActivityLanguageBinding

/**
 * Picks the app language. Done saves it (LanguageApplyAction) and goes on to the permission
 * screen during onboarding, or back to Home once PASS_TUTORIAL is set.
 */
class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {
    /**
     * Lazy, so the preference is read on first use in initViews. Without a saved APP_LANGUAGE, the
     * id of ItemEvent.current is picked.
     */
    private val selection by lazy {
        LanguageAdapter(AppPreferences.prefs.getInt("APP_LANGUAGE", ItemEvent.current.id))
    }

    fun getLanguageSelection(): LanguageAdapter = selection

    fun getViewBinding(): ActivityLanguageBinding = viewBinding

    override fun inflateBinding(inflater: LayoutInflater): ActivityLanguageBinding =
        ActivityLanguageBinding.inflate(inflater)

    override fun initViews() {
        // Read once here; the Done click uses this value rather than re-reading it at tap time.
        val hasCompletedOnboarding = AppPreferences.prefs.getBoolean("PASS_TUTORIAL", false)
        binding.languageList.layoutManager = LinearLayoutManager(this)
        binding.languageList.adapter = selection
        CommonUtils.setOnClick(binding.btnDone) { LanguageApplyAction(hasCompletedOnboarding, this).invoke() }
        val adLoader = AdsUtils.getAdLoader(this)
        // A null loader means no ad is loaded, so the container is emptied and no placeholder
        // stays.
        if (adLoader != null) {
            adLoader.loadNativeAd(this, getString(R.string.native_language), LanguageNativeAdHelper(this, 1))
        } else {
            binding.adContainer.removeAllViews()
        }
    }
}
