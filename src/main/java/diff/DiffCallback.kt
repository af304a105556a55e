/*
 * Matches rows by file, then compares whole items with equals to decide whether a row must rebind.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import model.SoundFileItem

class DiffCallback : DiffUtil.ItemCallback<SoundFileItem>() {
    override fun areItemsTheSame(oldItem: SoundFileItem, newItem: SoundFileItem): Boolean = oldItem.file == newItem.file

    override fun areContentsTheSame(oldItem: SoundFileItem, newItem: SoundFileItem): Boolean = oldItem == newItem
}
