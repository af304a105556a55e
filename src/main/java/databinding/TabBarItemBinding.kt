/*
 * Binds the views of a tab item that is already inflated; it never inflates one itself.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.galvetro.clapping.find.R

/** Views of tab_bar_item_layout: the selection indicator, the icon and the label. */
class TabBarItemBinding(
    private val rootView: View,
    val view: View,
    val imageIcon: ImageView,
    val tabText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Searches only root's subtree, and a missing id throws on the non-null parameters.
         */
        fun bind(root: View): TabBarItemBinding =
            TabBarItemBinding(root, root.findViewById(R.id.view), root.findViewById(R.id.imageIcon), root.findViewById(R.id.tabText))
    }
}
