/*
 * A plain ContextWrapper over base; it overrides nothing, so every call goes straight to base.
 */
package locale

import android.content.Context
import android.content.ContextWrapper

class LocaleContextWrapper(base: Context?) : ContextWrapper(base)
