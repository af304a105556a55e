/*
 * Saves the language picked on the language screen, makes its locale the process default, sets it
 * on the activity's resource configuration, and then leaves the screen. When
 * hasCompletedOnboarding is false it opens PermissionActivity. Otherwise it opens HomeActivity in
 * a fresh task with a slide transition. The activity is finished in both cases, and as a () ->
 * Unit the action can be passed anywhere a plain callback is expected.
 */
package app.settings

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import app.ads.ItemEvent
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.view.main.HomeActivity
import com.galvetro.clapping.find.view.permission.PermissionActivity
import com.galvetro.clapping.find.view.settings.LanguageActivity
import java.util.Locale

class LanguageApplyAction(
    val hasCompletedOnboarding: Boolean,
    val activity: LanguageActivity
) : () -> Unit {
    override fun invoke() {
        if (!hasCompletedOnboarding) {
            ItemEvent.loginHelper.saveLanguage(activity.getLanguageSelection().languageId)

            // The locale code is read from ItemEvent.current after the save, not from the
            // selection object itself.
            val language = ItemEvent.current.languageCode
            val locale = Locale(language)
            Locale.setDefault(locale)

            val resources: Resources = activity.getResources()
            val configuration: Configuration = resources.getConfiguration()
            // This changes the Configuration object returned by the activity's resources in place.
            configuration.setLocale(locale)
            activity.createConfigurationContext(configuration)

            activity.startActivity(Intent(activity, PermissionActivity::class.java))


        } else {
            ItemEvent.loginHelper.saveLanguage(activity.getLanguageSelection().languageId)

            val language = ItemEvent.current.languageCode
            val locale = Locale(language)
            Locale.setDefault(locale)

            val resources: Resources = activity.getResources()
            val configuration: Configuration = resources.getConfiguration()
            configuration.setLocale(locale)
            activity.createConfigurationContext(configuration)

            val intent =
                Intent(activity, HomeActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so
            // HomeActivity becomes the task's only activity and Back cannot return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)


            activity.startActivity(intent)
            // Applies the enter_from_right and exit_to_left animations to the transition into
            // HomeActivity.
            activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }

        // Runs after either branch, so the language screen always closes once navigation has
        // started.
        activity.finish()

    }
}
