/*
 * Keeps the two switches in step with the real grant state, since both initViews and each
 * permission result call showGranted. The launcher's result reaches onPermissionsGranted or
 * onPermissionsDenied through PermissionResultCallback.
 */
package com.galvetro.clapping.find.view.permission

import android.Manifest
import android.content.pm.PackageManager
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import actions.ViewActionHandler
import app.databinding.ActivityPermissionBinding
import app.permission.PermissionSwitchListener
import app.settings.ui.BaseActivity
import com.bumptech.glide.CommonUtils
import com.google.firebase.messaging.PermissionResultCallback

/**
 * Onboarding's permission screen: each switch requests its permission (PermissionSwitchListener),
 * the switches show what is granted, and continue (ViewActionHandler kind 2) goes on to Home.
 */
class PermissionActivity : BaseActivity<ActivityPermissionBinding>() {
    /**
     * Registered as a field at construction, because registerForActivityResult must run before the
     * activity is started.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(7, this))

    override fun inflateBinding(inflater: LayoutInflater): ActivityPermissionBinding =
        ActivityPermissionBinding.inflate(inflater)

    override fun initViews() {
        binding.switchRecordAudio.setOnCheckedChangeListener(PermissionSwitchListener(this, 0))
        binding.switchPermission.setOnCheckedChangeListener(PermissionSwitchListener(this, 1))
        // Runs after the listeners are attached, so any switch it changes also fires that switch's
        // PermissionSwitchListener.
        showGranted()
        CommonUtils.setOnClick(binding.btnContinue, ViewActionHandler(2, this))
    }

    override fun onPermissionsGranted(permissions: MutableMap<String, Boolean>) {
        showGranted()
    }

    /**
     * A denial refreshes too, which turns a switch back off when its permission is still missing.
     */
    override fun onPermissionsDenied(permissions: MutableMap<String, Boolean>) {
        showGranted()
    }

    private fun showGranted() {
        binding.switchRecordAudio.isChecked =
            checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        // Follows whether the app's notifications are enabled rather than a runtime permission
        // check.
        binding.switchPermission.isChecked = NotificationManagerCompat.from(this).areNotificationsEnabled()
    }
}
