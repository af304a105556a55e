/*
 * Inflates the sound screen with no parent and looks up ten views once: four duration labels, the
 * sound list, the header, two ad frames and the volume bar.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.resource.customView.HeaderView

/** Views of activity_manager_sound (the sound screen). */
class ManagerSoundBinding(
    private val rootView: LinearLayout,
    val txt15s: TextView,
    val txt30s: TextView,
    val txt1m: TextView,
    val txt2m: TextView,
    val rcSound: RecyclerView,
    val header: HeaderView,
    val frAds: FrameLayout,
    val adContainer: FrameLayout,
    val seekbarVolume: SeekBar,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Arguments are positional and must follow the constructor's order. Two views of the same
         * type, such as txt15s and txt30s, can be swapped and still compile, but the wrong label
         * would be bound.
         */
        fun inflate(inflater: LayoutInflater): ManagerSoundBinding {
            val root = inflater.inflate(R.layout.activity_manager_sound, null, false) as LinearLayout
            return ManagerSoundBinding(
                root,
                root.findViewById(R.id.txt15s),
                root.findViewById(R.id.txt30s),
                root.findViewById(R.id.txt1m),
                root.findViewById(R.id.txt2m),
                root.findViewById(R.id.rcSound),
                root.findViewById(R.id.header),
                root.findViewById(R.id.frAds),
                root.findViewById(R.id.adContainer),
                root.findViewById(R.id.seekbarVolume),
            )
        }
    }
}
