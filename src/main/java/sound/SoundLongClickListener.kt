package sound

import android.view.View
import app.settings.ui.SoundViewHolder
import com.bumptech.glide.AppUtils

/**
 * A long press on the custom row opens the file picker again, to choose another file.
 */
class SoundLongClickListener(private val adapter: SoundAdapter, private val holder: SoundViewHolder) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val item = adapter.items.getOrNull(holder.bindingAdapterPosition) ?: return false
        if (!AppUtils.isCustomSound(item)) return false
        adapter.onCustom()
        return true
    }
}
