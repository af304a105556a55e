/*
 * Shows an alert screen that is meant to appear over the lock screen and wake the display. Its
 * layout is inflated through the view-binding base class. onCreate chooses the mechanism by API
 * level: from API 27 it calls the two helper methods, and below that it adds window flags.
 * initViews attaches a click handler to binding.button.
 */
package com.galvetro.clapping.find.view.alert

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import actions.ActivityBindingHelper
import actions.ViewActionHandler
import actions.ViewBindingActivity
import com.bumptech.glide.CommonUtils
import databinding.ActivityAlertBinding

class AlertClapActivity : ViewBindingActivity<ActivityAlertBinding>(0) {
    override fun createBinding(layoutInflater: LayoutInflater): ActivityAlertBinding {
        return ActivityAlertBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 27 (O_MR1) gave Activity its own show-when-locked and turn-screen-on calls and
        // deprecated the matching window flags, so only older devices take the flag branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            ActivityBindingHelper.showWhenLocked(this)
            ActivityBindingHelper.turnScreenOn(this)
        } else {
            // Besides showing over the lock screen, this branch also keeps the screen on while the
            // window is visible, which the newer branch does not request here.
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            )
        }
    }

    override fun initViews() {
        // Stops the alert (action 2 to the service), cancels its notification and closes.
        CommonUtils.setOnClick(binding.button, ViewActionHandler(0, this))
    }


    companion object {
        const val defaultMode = 0
    }


}
