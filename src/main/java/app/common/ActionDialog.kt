/*
 * A callback for a tap on a dialog's action button.
 */
package app.common

interface ActionDialog {
    fun onActionClicked()
}
