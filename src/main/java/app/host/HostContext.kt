/*
 * A ContextWrapper that forwards calls to the base context it wraps.
 */
package app.host

import android.content.Context
import android.content.ContextWrapper

open class HostContext(base: Context) : ContextWrapper(base)
