/*
 * Passes a result to LoginFragment. Mode 0 forwards the extras and the error to handleResult. Any
 * other mode ignores the error, returns the extras (or an empty Bundle) to the host activity as
 * RESULT_OK, and then finishes that activity.
 */
package app.oauth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import y4.ActivityResult

class ResultListener(val owner: LoginFragment, val mode: Int) : ResultCallback {
    override fun onResult(extras: Bundle?, error: ActivityResult?) {
        when (mode) {
            0 -> {
                owner.handleResult(extras, error)
            }
            else -> {
                val activity = owner.activity
               activity?.let {
                   val intent=Intent()
                   intent.putExtras(extras?:Bundle())
                   it.setResult(Activity.RESULT_OK,intent)
                   it.finish()
               }
            }
        }

    }
}
