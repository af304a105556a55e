/*
 * Inflates the alert layout without a parent and keeps its root and button.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.galvetro.clapping.find.R

/** Views of activity_alert (the clap alert screen). */
class ActivityAlertBinding(private val rootView: LinearLayout, val button: View) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityAlertBinding {
            // The layout's root must be a LinearLayout for this cast. With no parent, its root
            // layout params are not applied until it is attached.
            val root = inflater.inflate(R.layout.activity_alert, null, false) as LinearLayout
            return ActivityAlertBinding(root, root.findViewById(R.id.button))
        }
    }
}
