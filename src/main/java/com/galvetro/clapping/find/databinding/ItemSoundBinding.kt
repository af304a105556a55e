/*
 * Inflates one sound row and looks up its container and title once, so binding a row later needs
 * no findViewById.
 */
package com.galvetro.clapping.find.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.galvetro.clapping.find.R

/** Views of item_sound (a row of the sound list). */
class ItemSoundBinding(private val rootView: View, val relItemLanguage: View, val txtTitle: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Both ids must exist in item_sound, because a null lookup fails the constructor's
         * non-null parameters and throws.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSoundBinding {
            val root = inflater.inflate(R.layout.item_sound, parent, attachToParent)
            return ItemSoundBinding(root, root.findViewById(R.id.relItemLanguage), root.findViewById(R.id.txtTitle))
        }
    }
}
