/*
 * Dispatches on kind. Only kind 3 acts, starting ManagerSoundActivity from the fragment's context;
 * a click with any other kind is ignored.
 */
package listeners

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.galvetro.clapping.find.view.sound.ManagerSoundActivity

/**
 * Kind 3: the header's sound action opens the sound screen.
 */
class ClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // requireContext throws if the fragment is no longer attached when the click arrives.
            3 -> fragment.startActivity(Intent(fragment.requireContext(), ManagerSoundActivity::class.java))
        }
    }
}
