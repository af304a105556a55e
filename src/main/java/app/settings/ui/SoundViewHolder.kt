/*
 * Row holder exposing its binding only as ViewBinding, so binders cast it back to
 * ItemSoundBinding.
 */
package app.settings.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.galvetro.clapping.find.databinding.ItemSoundBinding

class SoundViewHolder(binding: ItemSoundBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val binding: ViewBinding = binding
}
