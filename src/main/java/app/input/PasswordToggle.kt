/*
 * An input that exposes its optional EditText and can refresh its state.
 */
package app.input

import android.widget.EditText

interface PasswordToggle {
    val editText: EditText?

    fun refreshState()
}
