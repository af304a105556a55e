/*
 * Binds a list of media file items to square cards, showing each row's selection state, readable
 * file size, path and a Glide-loaded thumbnail. ListAdapter diffs submitted lists through the
 * shared DiffCallback. onCreateViewHolder looks up every child view by hand and builds a
 * FileViewHolder that carries the adapter's colour, opacity, selection count and click callback.
 * onBindViewHolder sets visibility and text from the item, picks the thumbnail source by file
 * type, and hands failed loads to IconLoader, which shows the error card that each later bind
 * hides again.
 */
package adapter

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.IoUtils
import com.bumptech.glide.AppUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.galvetro.clapping.find.R
import com.github.sydeno.view.SquareCardView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

import databinding.ItemLayoutBinding

import diff.DiffCallback

import model.SoundFileItem

import picker.FileType


/**
 * The four constructor values are not used while binding; each is handed to every FileViewHolder
 * this adapter creates.
 */
class FileListAdapter(
    private val backgroundColor: Int,
    private val opacity: Float,
    private val selectionCount: Int,
    private val onClick: (Int) -> Unit
) :
    ListAdapter<SoundFileItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * One DiffCallback is shared by every instance of this adapter and passed to the
         * ListAdapter constructor.
         */
        private val diffCallback = DiffCallback()
        private var lastSelected = -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_layout, parent, false)
        // missingId is set to each id just before that id is looked up, so when a lookup returns
        // null it still names that view. If card and card_error_state are found but card_order is
        // not, the message names card_order.
        var missingId = R.id.card
        val card = ViewBindings.findChildViewById<View>(view, R.id.card) as SquareCardView?
        if (card != null) {
            missingId = R.id.card_error_state
            val cardErrorState = ViewBindings.findChildViewById<View>(view, R.id.card_error_state) as MaterialCardView?
            if (cardErrorState != null) {
                missingId = R.id.card_order
                val cardOrder = ViewBindings.findChildViewById<View>(view, R.id.card_order) as MaterialCardView?
                if (cardOrder != null) {
                    missingId = R.id.frame_checked
                    val frameChecked = ViewBindings.findChildViewById<View>(view, R.id.frame_checked) as FrameLayout?
                    if (frameChecked != null) {
                        missingId = R.id.iv_checked
                        val ivChecked = ViewBindings.findChildViewById<View>(view, R.id.iv_checked) as AppCompatImageView?
                        if (ivChecked != null) {
                            missingId = R.id.iv_error_icon
                            val ivErrorIcon = ViewBindings.findChildViewById<View>(view, R.id.iv_error_icon) as AppCompatImageView?
                            if (ivErrorIcon != null) {
                                missingId = R.id.iv_image
                                val ivImage = ViewBindings.findChildViewById<View>(view, R.id.iv_image) as AppCompatImageView?
                                if (ivImage != null) {
                                    missingId = R.id.iv_media_icon
                                    val ivMediaIcon = ViewBindings.findChildViewById<View>(view, R.id.iv_media_icon) as AppCompatImageView?
                                    if (ivMediaIcon != null) {
                                        missingId = R.id.tv_file_size
                                        val tvFileSize = ViewBindings.findChildViewById<View>(view, R.id.tv_file_size) as MaterialTextView?
                                        if (tvFileSize != null) {
                                            missingId = R.id.tv_order
                                            val tvOrder = ViewBindings.findChildViewById<View>(view, R.id.tv_order) as MaterialTextView?
                                            if (tvOrder != null) {
                                                missingId = R.id.tv_path
                                                val tvPath = ViewBindings.findChildViewById<View>(view, R.id.tv_path) as MaterialTextView?
                                                if (tvPath != null) {
                                                    // The cast to FrameLayout assumes the root of
                                                    // item_layout is a FrameLayout; any other root type
                                                    // fails here with a ClassCastException.
                                                    val binding = ItemLayoutBinding(
                                                        view as FrameLayout,
                                                        card,
                                                        cardErrorState,
                                                        cardOrder,
                                                        frameChecked,
                                                        ivChecked,
                                                        ivErrorIcon,
                                                        ivImage,
                                                        ivMediaIcon,
                                                        tvFileSize,
                                                        tvOrder,
                                                        tvPath
                                                    )
                                                    return FileViewHolder(
                                                        onClick,
                                                        binding,
                                                        backgroundColor,
                                                        opacity,
                                                        selectionCount,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eleven child lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only builds FileViewHolder, so the cast holds for this adapter's holders.
        holder as FileViewHolder
        val item = getItem(position) ?: return
        with(holder.binding) {
            // Holders are recycled, and IconLoader may have shown the error card for an earlier
            // item, so each bind hides it first.
            cardErrorState.visibility = View.GONE
            frameChecked.visibility = if (item.selected) View.VISIBLE else View.GONE
            // With several selections, selected rows show their order number; with exactly one,
            // they show a check mark instead. With a selectionCount of 0, a selected row shows
            // only the tinted frame.
            cardOrder.visibility = if (item.selected && holder.selectionCount > 1) View.VISIBLE else View.GONE
            ivChecked.visibility =
                if (item.selected && holder.selectionCount == 1) View.VISIBLE else View.GONE
            // The order text is set even when its card is hidden, so it is already current
            // whenever the card becomes visible.
            tvOrder.text = item.order.toString()
            val kb = 1024.0
            val file = item.file
            val bytes = IoUtils.fileSize(file)
            // Each step divides bytes by 1024, and the largest unit whose
            // next-smaller quotient exceeds 1024 wins. For 5,000,000, dividing by 1024 gives about
            // 4883, which is above 1024, but dividing by 1024 twice gives about 4.77, so the MB
            // branch is taken with about 4.77.
            val size = when {
                (bytes / kb / kb / kb) > 1024 -> AppUtils.formatDecimal(bytes / kb / kb / kb / kb) + " TB"
                (bytes / kb / kb) > 1024 -> AppUtils.formatDecimal(bytes / kb / kb / kb) + " GB"
                (bytes / kb) > 1024 -> AppUtils.formatDecimal(bytes / kb / kb) + " MB"
                // This branch compares raw bytes, so a 1024-byte file is not above 1024 and shows
                // as "1024 Bytes".
                bytes > 1024 -> AppUtils.formatDecimal(bytes / kb) + " KB"
                else -> AppUtils.formatDecimal(bytes) + " Bytes"
            }
            tvFileSize.text = size
            // What the thumbnail is loaded from: the file itself, or the embedded art for music
            val model: Any? = when (item.type) {
                FileType.IMAGE -> {
                    tvPath.text = IoUtils.displayPath(file)
                    ivMediaIcon.setImageResource(R.drawable.ic_image)
                    file
                }
                FileType.VIDEO -> {
                    tvPath.text = IoUtils.displayPath(file)
                    ivMediaIcon.setImageResource(R.drawable.ic_play)
                    file
                }
                FileType.MUSIC -> {
                    // Music rows show only the file name, not the value from IoUtils.displayPath.
                    tvPath.text = file.name
                    ivMediaIcon.setImageResource(R.drawable.ic_audiotrack)
                    // The retriever is released in finally, so it is freed even when setDataSource
                    // or decoding throws.
                    val metaRetriever = MediaMetadataRetriever()
                    try {
                        metaRetriever.setDataSource(file.path)
                        val art: ByteArray? = metaRetriever.embeddedPicture
                        // The try expression evaluates to the decoded bitmap, and the catch makes
                        // it null. Glide treats a null model as a failed load, which reaches
                        // IconLoader.onLoadFailed.
                        BitmapFactory.decodeByteArray(art, 0, art?.size ?: 0)
                    } catch (ignored: Exception) {
                        // Do Nothing
                        null
                    } finally {
                        metaRetriever.release()
                    }
                }
            }
            val request = Glide.with(ivImage)
                .load(model)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
            // The IconLoader gets this holder and item, so a failed load marks this row's error
            // card and loads the icon for the item's type.
            request.transition(DrawableTransitionOptions.withCrossFade())
                .listener(IconLoader(holder, item))
                .into(ivImage)
        }
    }
}
