/*
 * Wraps the loading row with no child views bound; only the root view is kept.
 */
package com.galvetro.clapping.find.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galvetro.clapping.find.R

/** item_loadmore: the list's loading row. */
class ItemLoadmoreBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * With attachToParent false, parent only supplies layout params; the binding wraps
         * whatever view inflate returns.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemLoadmoreBinding =
            ItemLoadmoreBinding(inflater.inflate(R.layout.item_loadmore, parent, attachToParent))
    }
}
