package home

import com.galvetro.clapping.find.view.main.HomeActivity

/**
 * Kind 0: the tab bar's tap on tab index, shows that page. Kind 1: a value from Home's LiveData,
 * selects that tab as a tap would.
 */
class TabChangeListener(val activity: HomeActivity, val kind: Int) : (Int) -> Unit {
    override fun invoke(index: Int) {
        when (kind) {
            0 -> activity.binding.viewPager.setCurrentItem(index, false)
            else -> activity.binding.tabBarView.selectTab(index)
        }
    }
}
