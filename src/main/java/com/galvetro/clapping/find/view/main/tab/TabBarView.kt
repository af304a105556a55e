/*
 * selectTab updates every child's state before it calls the listener, so the listener sees the new
 * selection already drawn.
 */
package com.galvetro.clapping.find.view.main.tab

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A row of TabBarItemView children: tapping one selects it and reports its index to the listener.
 */
class TabBarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Stays null until it is set, so a selection made before then is not reported.
     */
    private var listener: ((Int) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            // Every child must be a TabBarItemView, or this cast throws during inflation.
            val item = getChildAt(i) as TabBarItemView
            item.setSelectedTab(item.isSelected)
            item.setOnClickListener { selectTab(i) }
        }
    }

    fun setOnTabChangeListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /**
     * An out-of-range index, such as 5 with 3 tabs, deselects every tab but is still reported.
     */
    fun selectTab(index: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i) as TabBarItemView).setSelectedTab(i == index)
        }
        listener?.invoke(index)
    }
}
