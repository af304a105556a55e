/*
 * Listens to the thumbnail request the adapter starts for one row. A successful load is left
 * entirely to Glide. A failure shows the row's error card and loads the icon matching the item's
 * type into the error image view. Both callbacks return false, so Glide's own handling of the
 * target still runs.
 */
package adapter

import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import com.galvetro.clapping.find.R

import model.SoundFileItem

import picker.FileType

class IconLoader(private val holder: FileViewHolder, private val item: SoundFileItem) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        val binding = holder.binding
        binding.cardErrorState.visibility = View.VISIBLE
        val errorIcon = binding.ivErrorIcon
        val requestManager: RequestManager
        val iconRes: Int
        // For any other type, the error card stays visible, because it was shown above, but no
        // icon is loaded into it.
        when (item.type) {
            FileType.IMAGE -> {
                requestManager = Glide.with(errorIcon)
                iconRes = R.drawable.ic_image
            }
            FileType.VIDEO -> {
                requestManager = Glide.with(errorIcon)
                iconRes = R.drawable.ic_play
            }
            FileType.MUSIC -> {
                requestManager = Glide.with(errorIcon)
                iconRes = R.drawable.ic_audiotrack
            }
            else -> return false
        }
        // load(Int) keys the cache by app version and the night-mode bits of uiMode, so day and
        // night icons are cached apart.
        requestManager.load(iconRes).into(errorIcon)
        // Returning false marks the failure as unhandled, so Glide still applies the target's own
        // failure handling.
        return false
    }
}
