/*
 * Holds the settings page's views, one field per view, so callers reach them without lookups;
 * getRoot hands back the ConstraintLayout that contains them.
 */
package com.galvetro.clapping.find.databinding

import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.galvetro.clapping.find.resource.customView.BaseTextview

/** Views of fragment_setting, built by FragmentSettingBindingInflater. */
class FragmentSettingBinding(
    private val rootView: ConstraintLayout,
    val banner: View,
    val btnFeedback: BaseTextview,
    val btnLanguage: BaseTextview,
    val btnPrivacyPolicy: BaseTextview,
    val btnRateUs: BaseTextview,
    val btnShare: BaseTextview,
    val rlBannerList: RelativeLayout
) : ViewBinding {
    /**
     * Typed as ConstraintLayout rather than View, so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
