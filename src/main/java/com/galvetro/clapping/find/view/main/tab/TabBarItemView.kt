/*
 * A single custom tab view. It inflates its layout into itself, binds it, and reads icon, text and
 * selected state from styled attributes, falling back to defaults when they are missing. Assigning
 * text pushes the value straight into the bound label. setSelectedTab shows or hides binding.view
 * and the label, and tints the icon and label with one of two colour resources.
 */
package com.galvetro.clapping.find.view.main.tab

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import attrs.TabBarAttrs
import com.galvetro.clapping.find.R
import androidx.core.content.ContextCompat
import databinding.TabBarItemBinding
import utils.AdsUtils

@SuppressLint("CustomViewStyleable")
class TabBarItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * These are colour resource ids, resolved through ContextCompat each time they are applied.
     */
    private val defaultColor = R.color.color_default_tab1
    private val selectedColor = R.color.white
    var icon: Int? = null
    var text: String? = null
        set(value) {
            binding.tabText.text = value
            field = value
        }
    /**
     * Assigned in init, before anything else touches it.
     */
    lateinit var binding: TabBarItemBinding


    init {
        val inflater = LayoutInflater.from(context)
        val inflatedLayout =
            inflater.inflate(R.layout.tab_bar_item_layout, this, false)
        addView(inflatedLayout)
        // binding must be assigned before text is set at the end of init, because the text setter
        // writes to binding.tabText and would fail on an uninitialised lateinit.
        binding = TabBarItemBinding.bind(inflatedLayout)
        val styledAttrs = context.obtainStyledAttributes(attrs, TabBarAttrs.styleable, 0, 0)
        try {
            // Styleable indices: 0 = icon, 1 = selected, 2 = text
            icon = styledAttrs.getResourceId(
                0,
                R.drawable.hands_clap_1
            )
            // getResourceId returns the hands_clap_1 default when the attribute is absent, so icon
            // is set here. The let only satisfies the nullable type.
            icon?.let { binding.imageIcon.setImageResource(it) }
            // getString returns null for a missing attribute, and the setter then writes null to
            // the label.
            text = styledAttrs.getString(2)
            // This sets View.isSelected, not setSelectedTab, so it does not change colours or
            // visibility.
            isSelected = styledAttrs.getBoolean(1, false)
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            styledAttrs.recycle()
        }
    }

    fun setSelectedTab(isSelected: Boolean) {
        if (isSelected) AdsUtils.show(binding.view) else AdsUtils.hide(binding.view)
        // getColor resolves the resource id to an ARGB value on each call, using the context's
        // current theme and resources.
        binding.imageIcon.setColorFilter(ContextCompat.getColor(getContext(), if (isSelected) selectedColor else defaultColor))
        if (isSelected){
            AdsUtils.show(binding.tabText)
        }else{
            AdsUtils.hide(binding.tabText)
        }
        binding.tabText.setTextColor(ContextCompat.getColor(getContext(), if (isSelected ) selectedColor else defaultColor))
    }
}
