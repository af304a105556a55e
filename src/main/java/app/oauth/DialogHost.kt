/*
 * An open Dialog subclass that adds nothing to the platform Dialog.
 */
package app.oauth

import android.app.Dialog
import android.content.Context

open class DialogHost(context: Context) : Dialog(context)
