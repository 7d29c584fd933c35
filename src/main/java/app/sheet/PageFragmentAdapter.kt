/*
 * Backs a ViewPager2 with a list of fragments, each paired with a tab title at the same index.
 */
package app.sheet

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.main2.BaseFragment

class PageFragmentAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fm, lifecycle) {

    val fragments = ArrayList<Fragment>()
    @JvmField val titles = ArrayList<String>()

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance rather than a new one, and position must be below
        // fragments.size.
        return fragments[position]
    }

    override fun getItemCount(): Int = fragments.size

    fun addPage(fragment: BaseFragment<*>, title: String) {
        // Appending to both lists keeps titles[i] matched to fragments[i].
        fragments.add(fragment)
        titles.add(title)
    }

    /** [addPage] under the name the market detail screen calls. */
    fun addFragment(fragment: BaseFragment<*>, title: String) = addPage(fragment, title)
}
