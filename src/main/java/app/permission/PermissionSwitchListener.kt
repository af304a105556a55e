/*
 * Reacts to a permission switch on the permission screen, or forwards a chip's check change to
 * that chip. Turning a switch on by hand asks for its permission, either straight through the
 * activity's launcher or through a PermissionRationaleAction when a rationale is due. Turning it
 * off by hand sends the user to app settings.
 */
package app.permission

import android.view.KeyEvent
import android.widget.CompoundButton
import com.bumptech.glide.UiUtils
import com.bumptech.glide.AppUtils
import com.galvetro.clapping.find.view.permission.PermissionActivity
import com.google.android.material.chip.Chip

class PermissionSwitchListener(
    private val target: KeyEvent.Callback,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Kind 0 drives the record-audio switch and kind 1 the notification switch, and both cast
        // target to PermissionActivity. Any other kind reads Chip's private
        // onCheckedChangeListenerInternal from target by reflection, so target must then be a
        // Chip, and a null field drops the event.
        when (kind) {
            0 -> {
                val activity = target as PermissionActivity
                // The isPressed check limits this to changes the user made, so programmatic
                // isChecked writes, such as the one below, pass through without a request.
                if (isChecked && buttonView.isPressed) {
                    val action = PermissionRationaleAction(activity, 0)
                    // Request directly unless a rationale has to be shown first
                    if (!activity.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                        activity.permissionLauncher.launch(arrayOf("android.permission.RECORD_AUDIO"))
                    } else {
                        action.invoke()
                    }
                }

                if (!isChecked && buttonView.isPressed) {
                    // The switch is set back to on and app settings are opened, instead of the off
                    // state being kept here.
                    activity.binding.switchRecordAudio.isChecked = true
                    AppUtils.openAppSettings(activity)
                }

                // The tint is refreshed after every change, pressed or not.
                UiUtils.tintSwitch(activity.binding.switchRecordAudio, activity)
            }
            1 -> {
                val activity = target as PermissionActivity
                if (isChecked && buttonView.isPressed) {
                    val action = PermissionRationaleAction(activity, 1)
                    // Request directly unless a rationale has to be shown first
                    if (!activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                        activity.permissionLauncher.launch(arrayOf("android.permission.POST_NOTIFICATIONS"))
                    } else {
                        action.invoke()
                    }
                }

                if (!isChecked && buttonView.isPressed) {
                    activity.binding.switchPermission.isChecked = true
                    AppUtils.openAppSettings(activity)
                }

                // Same flow as kind 0, applied to the notification permission and its switch.
                UiUtils.tintSwitch(activity.binding.switchPermission, activity)
            }
            else -> (Chip::class.java.getDeclaredField("onCheckedChangeListenerInternal").apply { isAccessible = true }
                .get(target) as CompoundButton.OnCheckedChangeListener?)?.onCheckedChanged(buttonView, isChecked)
        }
    }

}
