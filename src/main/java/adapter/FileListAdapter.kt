package adapter

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.d_2
import com.bumptech.glide.f_2
import com.bumptech.glide.m_2
import com.galvetro.clapping.find.R
import com.github.sydeno.view.SquareCardView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

import databinding.ItemLayoutBinding

import diff.DiffCallback

import e4.p_2

import kotlin.jvm.internal.Intrinsics

import model.SoundFileItem

import o1.o2_2

import picker.FileType

import xd.c0_2

import y1.n1_2

/**
 * The colour, opacity and selection count are handed unchanged to every holder this adapter
 * creates.
 */
class FileListAdapter(
    private val backgroundColor: Int,
    private val opacity: Float,
    private val selectionCount: Int,
    private val onClick: (Int) -> Unit
) :
    o2_2<SoundFileItem, n1_2>(diffCallback) {

    companion object {
        /**
         * One callback instance is shared by every adapter.
         */
        private val diffCallback = DiffCallback()
        private var lastSelected = -1
    }

    override fun f(parent: RecyclerView, viewType: Int): n1_2 {
        // attachToRoot is false because the RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_layout, parent, false)
        // Tracks the id being looked up, so the exception names the first view that was not found.
        var missingId = R.id.card
        val card = c0_2.i(view, R.id.card) as SquareCardView?
        if (card != null) {
            missingId = R.id.card_error_state
            val cardErrorState = c0_2.i(view, R.id.card_error_state) as MaterialCardView?
            if (cardErrorState != null) {
                missingId = R.id.card_order
                val cardOrder = c0_2.i(view, R.id.card_order) as MaterialCardView?
                if (cardOrder != null) {
                    missingId = R.id.frame_checked
                    val frameChecked = c0_2.i(view, R.id.frame_checked) as FrameLayout?
                    if (frameChecked != null) {
                        missingId = R.id.iv_checked
                        val ivChecked = c0_2.i(view, R.id.iv_checked) as AppCompatImageView?
                        if (ivChecked != null) {
                            missingId = R.id.iv_error_icon
                            val ivErrorIcon = c0_2.i(view, R.id.iv_error_icon) as AppCompatImageView?
                            if (ivErrorIcon != null) {
                                missingId = R.id.iv_image
                                val ivImage = c0_2.i(view, R.id.iv_image) as AppCompatImageView?
                                if (ivImage != null) {
                                    missingId = R.id.iv_media_icon
                                    val ivMediaIcon = c0_2.i(view, R.id.iv_media_icon) as AppCompatImageView?
                                    if (ivMediaIcon != null) {
                                        missingId = R.id.tv_file_size
                                        val tvFileSize = c0_2.i(view, R.id.tv_file_size) as MaterialTextView?
                                        if (tvFileSize != null) {
                                            missingId = R.id.tv_order
                                            val tvOrder = c0_2.i(view, R.id.tv_order) as MaterialTextView?
                                            if (tvOrder != null) {
                                                missingId = R.id.tv_path
                                                val tvPath = c0_2.i(view, R.id.tv_path) as MaterialTextView?
                                                if (tvPath != null) {
                                                    // The root must be a FrameLayout; any other root
                                                    // fails this cast.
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
        // Reached only when a required view is absent from item_layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    @SuppressLint("SetTextI18n")
    override fun e(holder: n1_2, position: Int) {
        // f only ever builds FileViewHolder, so the cast holds for holders from this adapter.
        holder as FileViewHolder
        // A null item leaves the holder showing whatever it was last bound to.
        val item = m(position) ?: return
        with(holder.binding) {
            // Holders are reused, so an error card shown for an earlier item is hidden again here.
            cardErrorState.visibility = View.GONE
            frameChecked.visibility = if (item.selected) View.VISIBLE else View.GONE
            // The order badge shows only when several files can be picked; with a limit of one, a
            // check mark shows instead.
            cardOrder.visibility = if (item.selected && holder.selectionCount > 1) View.VISIBLE else View.GONE
            ivChecked.visibility =
                if (item.selected && holder.selectionCount == 1) View.VISIBLE else View.GONE
            tvOrder.text = item.order.toString()
            val kb = 1024.0
            val file = item.file
            // Each step divides the value from d_2.x by 1024, and the largest unit whose
            // next-smaller quotient exceeds 1024 wins. For 5,000,000, dividing by 1024 gives about
            // 4883, which is above 1024, but dividing by 1024 twice gives about 4.77, so the MB
            // branch is taken with about 4.77.
            val size = when {
                (d_2.x(file) / kb / kb / kb) > 1024 -> Intrinsics.f(" TB", f_2.q(d_2.x(file) / kb / kb / kb / kb))
                (d_2.x(file) / kb / kb) > 1024 -> Intrinsics.f(" GB", f_2.q(d_2.x(file) / kb / kb / kb))
                (d_2.x(file) / kb) > 1024 -> Intrinsics.f(" MB", f_2.q(d_2.x(file) / kb / kb))
                // A value of exactly 1024 fails this test and is shown in Bytes; 1025 moves to KB.
                d_2.x(file) > 1024 -> Intrinsics.f(" KB", f_2.q(d_2.x(file) / kb))
                else -> Intrinsics.f(" Bytes", f_2.q(d_2.x(file)))
            }
            tvFileSize.text = size
            // What the thumbnail is loaded from: the file itself, or the embedded art for music
            val model: Any? = when (item.type) {
                FileType.IMAGE -> {
                    tvPath.text = d_2.E(file)
                    ivMediaIcon.setImageResource(R.drawable.ic_image)
                    file
                }
                FileType.VIDEO -> {
                    tvPath.text = d_2.E(file)
                    ivMediaIcon.setImageResource(R.drawable.ic_play)
                    file
                }
                FileType.MUSIC -> {
                    // Music rows show only the file name, not the value from d_2.E.
                    tvPath.text = file.name
                    ivMediaIcon.setImageResource(R.drawable.ic_audiotrack)
                    // Any exception while reading the art gives a null model instead of breaking
                    // the bind.
                    try {
                        val metaRetriever = MediaMetadataRetriever()
                        metaRetriever.setDataSource(file.path)
                        val art: ByteArray? = metaRetriever.embeddedPicture
                        // With no embedded art the length passed is 0.
                        BitmapFactory.decodeByteArray(art, 0, art?.size ?: 0)
                    } catch (ignored: Exception) {
                        // Do Nothing
                        null
                    }
                }
            }
            val requestManager = com.bumptech.glide.b_2.d(ivImage)
            @Suppress("UNCHECKED_CAST")
            val request = m_2<Drawable>(requestManager.a, requestManager, Drawable::class.java, requestManager.b)
                .x(model)
                .d(p_2.c) as m_2<Drawable>
            val transitionOptions = com.bumptech.glide.a_2()
            val crossFade = h0.f_2(1)
            transitionOptions.a = u4.a_2(crossFade.a, crossFade.b)
            // A new IconLoader is made on every bind with the current item, so its fallback icon
            // matches this row's type.
            request.z(transitionOptions)
                .w(IconLoader(holder, item))
                .u(ivImage)
        }
    }
}
