/*
 * Holds the unplug alarm page's views under a ConstraintLayout root. It has no inflate of its own,
 * so whoever builds it must pass each view.
 */
package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.galvetro.clapping.find.resource.customView.BaseTextview
import com.galvetro.clapping.find.resource.customView.HeaderView

/** Views of fragment_charging_alarm (the unplug alarm page). */
class HomeBinding(
    private val rootView: ConstraintLayout,
    val btnStart: BaseTextview,
    val frmNative: FrameLayout,
    val header: HeaderView,
    val imageView: ImageView,
    val txtActive: TextView,
) : ViewBinding {
    /**
     * Typed as ConstraintLayout so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
