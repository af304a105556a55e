/*
 * Inflates the settings screen layout and builds a FragmentSettingBinding from it, checking that
 * each required child view exists before the binding is made. The object is itself a function of
 * (inflater, container, attach flag), so it can be handed over as a binding factory, as
 * SettingsFragment does with BaseFragment. The lookups run in a fixed order, and missingId always
 * holds the id being checked. When a child is absent, control falls out of the nested checks to a
 * single exception that names the first missing view. Several views are only checked for presence
 * and are not stored in the binding.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.databinding.FragmentSettingBinding
import com.galvetro.clapping.find.resource.customView.BaseTextview
import com.galvetro.clapping.find.resource.customView.HeaderView

/**
 * Being a singleton function object, it holds no state and one instance can serve every inflation.
 */
object FragmentSettingBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingBinding {

    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSettingBinding {
        // The layout is always inflated with attach set to false, so the inflater returns the
        // layout root rather than the container. That root is what gets cast and wrapped below.
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        if (attachToParent) {
            // Precondition: when attachToParent is true, container must be non-null, or this
            // throws before any view is checked.
            container!!.addView(view)
        }
        // Every required child is looked up in turn; the first missing one is reported by its id
        var missingId = R.id.banner
        // The banner is kept as a plain View and passed to the binding untyped.
        val banner = ViewBindings.findChildViewById<View>(view, R.id.banner)
        if (banner != null) {
            missingId = R.id.btn_feedback
            // Each typed lookup also requires the right class: a view with this id but of another
            // type throws ClassCastException instead of reaching the missing-view error.
            val btnFeedback = ViewBindings.findChildViewById<View>(view, R.id.btn_feedback) as BaseTextview?
            if (btnFeedback != null) {
                missingId = R.id.btn_language
                val btnLanguage = ViewBindings.findChildViewById<View>(view, R.id.btn_language) as BaseTextview?
                if (btnLanguage != null) {
                    missingId = R.id.btn_privacy_policy
                    val btnPrivacyPolicy = ViewBindings.findChildViewById<View>(view, R.id.btn_privacy_policy) as BaseTextview?
                    if (btnPrivacyPolicy != null) {
                        missingId = R.id.btn_rate_us
                        val btnRateUs = ViewBindings.findChildViewById<View>(view, R.id.btn_rate_us) as BaseTextview?
                        if (btnRateUs != null) {
                            missingId = R.id.btn_remove_ads
                            // btn_remove_ads must exist, but it is not passed to the binding.
                            if ((ViewBindings.findChildViewById<View>(view, R.id.btn_remove_ads) as BaseTextview?) != null) {
                                missingId = R.id.btn_share
                                val btnShare = ViewBindings.findChildViewById<View>(view, R.id.btn_share) as BaseTextview?
                                if (btnShare != null) {
                                    // The layout root must be a ConstraintLayout. This cast runs
                                    // before header_setting is checked, so a wrong root type fails
                                    // first.
                                    val root = view as ConstraintLayout
                                    missingId = R.id.header_setting
                                    // header_setting, scrollable, toolbar_layout and view are only
                                    // checked for presence and type; none of them reaches the
                                    // binding.
                                    if ((ViewBindings.findChildViewById<View>(view, R.id.header_setting) as HeaderView?) != null) {
                                        missingId = R.id.rl_banner_list
                                        val rlBannerList =
                                            ViewBindings.findChildViewById<View>(view, R.id.rl_banner_list) as RelativeLayout?
                                        if (rlBannerList != null) {
                                            missingId = R.id.scrollable
                                            if ((ViewBindings.findChildViewById<View>(view, R.id.scrollable) as ScrollView?) != null) {
                                                missingId = R.id.toolbar_layout
                                                if ((ViewBindings.findChildViewById<View>(view, R.id.toolbar_layout) as LinearLayout?) != null) {
                                                    missingId = R.id.view
                                                    if ((ViewBindings.findChildViewById<View>(view, R.id.view) as LinearLayout?) != null) {
                                                        // The binding gets eight views, the root first, in
                                                        // the order its constructor expects.
                                                        return FragmentSettingBinding(
                                                            root,
                                                            banner,
                                                            btnFeedback,
                                                            btnLanguage,
                                                            btnPrivacyPolicy,
                                                            btnRateUs,
                                                            btnShare,
                                                            rlBannerList
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if btn_rate_us is absent, missingId was set to R.id.btn_rate_us just before
        // that lookup, so the message names that resource in package:type/name form.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
