package com.google.firebase.messaging

import androidx.activity.result.ActivityResultCallback
import app.settings.ui.BaseActivity

/**
 * The permission request result of a BaseActivity (kind 7): all granted goes to
 * onPermissionsGranted, otherwise onPermissionsDenied.
 */
class PermissionResultCallback(kind: Int, val target: Any) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        val activity = target as BaseActivity<*>
        if (result.values.all { it }) activity.onPermissionsGranted(result.toMutableMap())
        else activity.onPermissionsDenied(result.toMutableMap())
    }
}
