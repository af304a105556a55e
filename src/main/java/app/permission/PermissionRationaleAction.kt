/*
 * Shows a rationale dialog for one runtime permission. OK passes the permission to the activity's
 * launcher, and Cancel reports it as denied straight away.
 */
package app.permission

import androidx.appcompat.app.AlertDialog
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.view.permission.PermissionActivity

/**
 * Explains why a permission is needed, then requests it: kind 0 record audio, kind 1 notifications.
 */
class PermissionRationaleAction(val activity: PermissionActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        // Any kind other than 0 asks for notifications, so kind 1 and kind 5 behave the same.
        val permission =
            if (kind == 0) "android.permission.RECORD_AUDIO" else "android.permission.POST_NOTIFICATIONS"
        // Cancel passes a one-entry map that marks the permission false, and the system prompt is
        // never shown.
        AlertDialog.Builder(activity)
            .setTitle(R.string.app_name)
            .setMessage(R.string.permission_rationale)
            .setPositiveButton(android.R.string.ok) { _, _ -> activity.permissionLauncher.launch(arrayOf(permission)) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> activity.onPermissionsDenied(mutableMapOf(permission to false)) }
            .show()
    }
}
