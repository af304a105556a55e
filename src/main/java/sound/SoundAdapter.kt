package sound

import android.annotation.SuppressLint
import android.content.Context
import app.data.SoundItem
import app.login.LoginHelper
import app.settings.ui.SoundListAdapter
import com.bumptech.glide.AppUtils

/**
 * The sound list: onPick gets a tapped sound's URI, onCustom opens the file picker.
 */
class SoundAdapter(
    val context: Context,
    val onPick: (String) -> Unit,
    val onCustom: () -> Unit,
) : SoundListAdapter() {
    var selectedUri: String? = null

    init {
        items.addAll(LoginHelper.loadSoundList())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun select(uri: String) {
        selectedUri = uri
        notifyDataSetChanged()
    }

    /** A custom sound's URI is its path. */
    fun setSelectedPath(path: String) = select(path)

    fun getSoundResource(): String = selectedUri!!

    companion object {
        fun soundUri(item: SoundItem, context: Context): String = AppUtils.soundUri(item, context)
    }
}
