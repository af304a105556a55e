package app.oauth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import y4.ActivityResult

open class LoginFragment : Fragment() {
    // The dialog's result goes back to the activity: RESULT_OK with the extras, or
    // RESULT_CANCELED when it ended in an error.
    fun handleResult(extras: Bundle?, error: ActivityResult?) {
        val activity = activity ?: return
        val intent = Intent()
        intent.putExtras(extras ?: Bundle())
        activity.setResult(if (error == null) Activity.RESULT_OK else Activity.RESULT_CANCELED, intent)
        activity.finish()
    }
}
