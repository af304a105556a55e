/*
 * Inflates the clap detection page for a fragment, with the container passed in for layout params,
 * and finds the status text, clap button and ad slot once.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.resource.customView.BaseTextview

/** Views of fragment_timer (the clap detection page). */
class FragmentTimerBinding(
    private val rootView: LinearLayout,
    val txtStatus: TextView,
    val btnClap: BaseTextview,
    val adContainer: FrameLayout
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTimerBinding {
            // This cast requires the layout's root to be a LinearLayout.
            val root = inflater.inflate(R.layout.fragment_timer, parent, attachToParent) as LinearLayout
            return FragmentTimerBinding(
                root, root.findViewById(R.id.txtStatus), root.findViewById(R.id.btnClap), root.findViewById(R.id.adContainer)
            )
        }
    }
}
