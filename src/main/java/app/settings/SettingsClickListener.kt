package app.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.view.settings.LanguageActivity

/**
 * The settings buttons: 0 language screen, 1 rate us (the app's store page), 2 share the app's
 * link, 3 privacy policy in a browser. With no app to handle the intent the tap does nothing.
 */
class SettingsClickListener(val fragment: SettingsFragment, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val context = fragment.requireContext()
        val storeLink = "https://play.google.com/store/apps/details?id=" + context.packageName
        val intent = when (kind) {
            0 -> Intent(context, LanguageActivity::class.java)
            1 -> Intent(Intent.ACTION_VIEW, Uri.parse(storeLink))
            2 -> Intent.createChooser(
                Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                    .putExtra(Intent.EXTRA_TEXT, storeLink),
                null
            )
            else -> Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_url)))
        }
        try {
            fragment.startActivity(intent)
        } catch (e: Exception) {
        }
    }
}
