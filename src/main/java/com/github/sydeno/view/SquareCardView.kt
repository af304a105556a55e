/*
 * Card that stays square by measuring its height with the width spec.
 */
package com.github.sydeno.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

class SquareCardView (context: Context, attributes: AttributeSet) : MaterialCardView(
    context, attributes
) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height follows the width constraint.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
