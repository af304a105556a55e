/*
 * Lets an activity show over the lock screen and wake the screen.
 */
package actions

import android.app.Activity

object ActivityBindingHelper {
    fun showWhenLocked(activity: Activity) = activity.setShowWhenLocked(true)

    fun turnScreenOn(activity: Activity) = activity.setTurnScreenOn(true)
}
