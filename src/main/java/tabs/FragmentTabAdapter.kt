/*
 * Two parallel lists, one of fragments and one of titles, grow together in addFragment, so index i
 * holds a page and its tab label; ViewPager2 reads the page count and the pages from the fragment
 * list.
 */
package tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** A ViewPager2 adapter of titled fragment tabs, filled in order with [addFragment]. */
class FragmentTabAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    @JvmField
    val fragments: MutableList<Fragment> = ArrayList()

    @JvmField
    val titles: MutableList<String> = ArrayList()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    /**
     * Both title getters read the same list; a position past the last added tab throws.
     */
    fun getFragmentTitle(position: Int): String = titles[position]

    fun getTabTitle(position: Int): String = titles[position]

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
