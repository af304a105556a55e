/*
 * Adds nothing to AppCompatTextView; it is open, and the bindings type their buttons with it.
 */
package com.galvetro.clapping.find.resource.customView

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class BaseTextview(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
