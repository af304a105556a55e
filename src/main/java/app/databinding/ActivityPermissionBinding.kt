/*
 * Binds the permission screen's layout: inflate builds the root and looks up its views by id, and
 * getRoot hands that root back for setContentView.
 */
package app.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.resource.customView.BaseTextview

/** Views of activity_permission: the record-audio and notification switches and continue. */
class ActivityPermissionBinding(
    private val rootView: LinearLayout,
    val switchRecordAudio: SwitchCompat,
    val switchPermission: SwitchCompat,
    val btnContinue: BaseTextview
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityPermissionBinding {
            // The layout is inflated with no parent, so the root tag's layout params are not
            // applied, and the cast throws if the root is not a LinearLayout.
            val root = inflater.inflate(R.layout.activity_permission, null, false) as LinearLayout
            // The findViewById results go to non-null parameters, so a missing id makes the
            // constructor throw at inflate time.
            return ActivityPermissionBinding(
                root, root.findViewById(R.id.switchRecordAudio), root.findViewById(R.id.switchPermission),
                root.findViewById(R.id.btnContinue)
            )
        }
    }
}
