/*
 * Holds one row's binding and the adapter's settings, tints the checked overlay once when created,
 * and reports card clicks with the row's position at click time.
 */
package adapter

import databinding.ItemLayoutBinding

import androidx.recyclerview.widget.RecyclerView

class FileViewHolder(
    val onClick: (Int) -> Unit,
    val binding: ItemLayoutBinding,
    backgroundColor: Int,
    opacity: Float,
    val selectionCount: Int
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.frameChecked.setBackgroundColor(backgroundColor)
        binding.frameChecked.alpha = opacity
        binding.card.setOnClickListener { onClick(bindingAdapterPosition) }
    }

    fun position(): Int = bindingAdapterPosition

    companion object {
        const val VIEW_TYPE = 0
    }
}
