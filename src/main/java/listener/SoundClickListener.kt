package listener

import android.view.View
import app.settings.ui.SoundViewHolder
import com.bumptech.glide.AppUtils
import sound.SoundAdapter

/**
 * A tap on a sound row picks its sound; the custom row without a file opens the file picker.
 */
class SoundClickListener(
    private val adapter: SoundAdapter,
    private val holder: SoundViewHolder,
    kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val item = adapter.items.getOrNull(holder.bindingAdapterPosition) ?: return
        if (AppUtils.isCustomSound(item) && item.customSound == null) {
            adapter.onCustom()
        } else {
            adapter.onPick(SoundAdapter.soundUri(item, adapter.context))
        }
    }
}
