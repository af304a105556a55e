/*
 * Holds every view of one picker cell, so whoever fills it can set the image and icons, the order
 * badge, the checked overlay, and the size and path text without lookups.
 */
package databinding

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.github.sydeno.view.SquareCardView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/** Views of item_layout (a file in the file picker). */
class ItemLayoutBinding(
    private val rootView: FrameLayout,
    val card: SquareCardView,
    val cardErrorState: MaterialCardView,
    val cardOrder: MaterialCardView,
    val frameChecked: FrameLayout,
    val ivChecked: AppCompatImageView,
    val ivErrorIcon: AppCompatImageView,
    val ivImage: AppCompatImageView,
    val ivMediaIcon: AppCompatImageView,
    val tvFileSize: MaterialTextView,
    val tvOrder: MaterialTextView,
    val tvPath: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
