/*
 * Shows a list in which each non-null SoundItem becomes a sound row and each null entry becomes a
 * load-more row. Subclasses must be SoundAdapter, since view creation and binding cast this object
 * to it to wire click listeners and to read context and selectedUri. A row is highlighted when its
 * sound URI equals selectedUri, and custom sounds get a composed title that is partly bold.
 */
package app.settings.ui

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.databinding.ItemLoadmoreBinding
import com.galvetro.clapping.find.databinding.ItemSoundBinding
import app.data.SoundItem
import listener.SoundClickListener
import sound.SoundAdapter
import sound.SoundLongClickListener
import utils.AdsUtils

abstract class SoundListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A null entry is a placeholder rendered by LoadMoreViewHolder, and getItemViewType relies on
     * that.
     */
    val items = ArrayList<SoundItem?>()
    private val loadMoreViewType = 1

    final override fun getItemCount(): Int {
        return items.size
    }

    final override fun getItemViewType(position: Int): Int {
        val item = items.get(position)
        return if (item == null) {
            loadMoreViewType
        } else
            0
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == 0 ){
            val binding = ItemSoundBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Throws ClassCastException if the concrete adapter is not a SoundAdapter.
            val instance = this as SoundAdapter
            val soundViewHolder = SoundViewHolder(binding)
            // Listeners are attached once per created holder, not on each bind.
            binding.relItemLanguage.setOnClickListener(SoundClickListener(instance, soundViewHolder, 1))
            binding.relItemLanguage.setOnLongClickListener(SoundLongClickListener(instance, soundViewHolder))

            return soundViewHolder
        }else{
            val binding = ItemLoadmoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LoadMoreViewHolder(binding)
        }


    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Load-more rows carry nothing to bind.
        if(holder is LoadMoreViewHolder){

        }else{
            val soundHolder = holder as SoundViewHolder
            val instance = this as SoundAdapter
            // instance.items is this same list, since instance is this object.
            val soundItem : SoundItem? = instance.items.getOrNull(position)
            val isCustom = soundItem != null && com.bumptech.glide.AppUtils.isCustomSound(soundItem)
            val context = instance.context
            val binding = soundHolder.binding as ItemSoundBinding
            binding.txtTitle.text = if (isCustom) {
                SpannableStringBuilder().apply {
                    append(context.getString(R.string.custom_sound))
                    append(" ")
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    // Bold starts after the label and its space; if the label were 6 characters
                    // long, boldStart would be 7.
                    val boldStart = length
                    val customSound = soundItem?.customSound
                    if (customSound?.name != null)
                        append(customSound.name)
                    else{
                        // With no stored name, a prompt in the primary color takes its place, and
                        // the bold span set below covers it too.
                        val color = AdsUtils.getColor(context, R.color.primaryColor)
                        val colorSpan = ForegroundColorSpan(color)
                        val colorStart = length
                        append(context.getString(R.string.custom_sound_chose))
                        setSpan(
                            colorSpan,
                            colorStart,
                            length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                    }
                    // Applied last so that its end, length, covers whichever text was appended
                    // after boldStart.
                    setSpan(
                        boldSpan,
                        boldStart,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }.let { SpannedString(it) }
            } else {
                // Regular sounds show their title resource; a null item clears the text.
                if(soundItem!=null)
                    context.getString(soundItem.titleRes)
                else
                    null
            }

            // A selected row gets the selected background and white text, and the same comparison
            // drives the text color below.
            binding.relItemLanguage.setBackgroundResource(
                if (instance.selectedUri == if (soundItem != null) SoundAdapter.soundUri(soundItem, context) else null) R.drawable.bg_select_language else R.drawable.bg_language
            )

            binding.txtTitle.setTextColor(
                AdsUtils.getColor(
                    context,
                    if (instance.selectedUri == if (soundItem != null) SoundAdapter.soundUri(soundItem, context) else null) R.color.white else R.color.txt_color
                )
            )
        }
    }

}
