/*
 * Turns a map from pager position to fragment factory into ViewPager2 pages, and records each
 * created fragment at its position so callers can later reach it as a VisibilityListener. Page
 * count equals the map size, so keys are expected to run from 0 to size minus 1.
 */
package app.main2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.listeners.VisibilityListener
import java.util.ArrayList
import java.util.HashMap

class MainPagerAdapter(
    fragmentActivity: FragmentActivity,
    hashmapOfFragments: HashMap<Int, Function0<Fragment>>
) : FragmentStateAdapter(fragmentActivity) {
    private val fragmentFactories: HashMap<Int, Function0<Fragment>> = hashmapOfFragments
    private val fragments: ArrayList<Fragment?>

    init {
        this.fragments = ArrayList<Fragment?>(hashmapOfFragments.size)

        // populate list with nulls to prevent IndexOutOfBounds
        for (i in 0..<hashmapOfFragments.size) {
            this.fragments.add(null)
        }
    }

    override fun createFragment(position: Int): Fragment {
        // Throws if no factory is mapped to this position or if the factory returns null.
        val fragment = fragmentFactories.get(position)?.invoke()!!
        fragments.set(position, fragment)
        return fragment
    }

    override fun getItemCount(): Int {
        return fragmentFactories.size
    }

    fun getFragment(position: Int): VisibilityListener? {
        return fragments.get(position) as VisibilityListener?
    }
}
