/*
 * Inflates the tab screen without a parent and exposes the pager and the tab bar for callers to
 * connect.
 */
package databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.view.main.tab.TabBarView

/** Views of activity_main_tabbar: the page pager over the tab bar. */
class ActivityMainTabbarBinding(
    private val rootView: LinearLayout,
    val viewPager: ViewPager2,
    val tabBarView: TabBarView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMainTabbarBinding {
            val root = inflater.inflate(R.layout.activity_main_tabbar, null, false) as LinearLayout
            // Inflation completes before these lookups, so TabBarView's onFinishInflate has
            // already wired click handling on its items.
            return ActivityMainTabbarBinding(root, root.findViewById(R.id.viewPager), root.findViewById(R.id.tabBarView))
        }
    }
}
