/*
 * Inflates the language screen without a parent, for use as activity content, and finds its list,
 * Done button and ad container once.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.resource.customView.BaseTextview

/** Views of activity_language: the language list, the done button and the native ad slot. */
class ActivityLanguageBinding(
    private val rootView: LinearLayout,
    val languageList: RecyclerView,
    val btnDone: BaseTextview,
    val adContainer: FrameLayout
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityLanguageBinding {
            // This cast fails if the layout's root is not a LinearLayout.
            val root = inflater.inflate(R.layout.activity_language, null, false) as LinearLayout
            // Each id must exist in the layout, because a null lookup throws on the constructor's
            // non-null parameters.
            return ActivityLanguageBinding(
                root, root.findViewById(R.id.languageList), root.findViewById(R.id.btnDone), root.findViewById(R.id.adContainer)
            )
        }
    }
}
