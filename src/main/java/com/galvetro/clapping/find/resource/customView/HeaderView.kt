package com.galvetro.clapping.find.resource.customView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.galvetro.clapping.find.R

/**
 * A screen's title bar. Its layout places the title and, where the screen has them, a left-hand
 * action (id header_left) and a right-hand action (id header_right).
 */
class HeaderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val actionLeftView: View? get() = findViewById(R.id.header_left)
    val actionRightView: View? get() = findViewById(R.id.header_right)
}
