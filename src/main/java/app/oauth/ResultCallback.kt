/*
 * Receives result extras and an optional ActivityResult error.
 */
package app.oauth

import android.os.Bundle
import y4.ActivityResult

interface ResultCallback {
    fun onResult(extras: Bundle?, error: ActivityResult?)
}
