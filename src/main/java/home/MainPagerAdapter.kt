/*
 * Creates a new fragment for a page on demand, and FragmentStateAdapter restores each page's saved
 * state itself.
 */
package home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.settings.SettingsFragment
import app.solvaren.SolvaRenFragment
import timer.TimerFragment

/** Home's pages in tab order: clap detection, unplug alarm, settings. */
class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 3

    /**
     * Every position above 1 yields SettingsFragment, so the page order depends on getItemCount
     * staying 3.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> TimerFragment()
        1 -> SolvaRenFragment()
        else -> SettingsFragment()
    }
}
