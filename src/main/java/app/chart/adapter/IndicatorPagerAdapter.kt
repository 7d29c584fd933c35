/*
 * Keeps the pager's fragments and their tab titles in two parallel lists, read by position, where
 * index i of each list is the same page.
 */
package app.chart.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class IndicatorPagerAdapter(
    fm: FragmentManager
) : FragmentPagerAdapter(fm) {
    private val fragments = arrayListOf<Fragment>()
    private val titles = arrayListOf<String>()

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? = titles[position]

    // Makes the pager recreate its pages whenever the data set changes
    override fun getItemPosition(other: Any): Int = POSITION_NONE

    /**
     * Appends to both lists in one call so they stay the same length, since getPageTitle indexes
     * titles with the fragment position.
     */
    fun addFragment(
        item: Fragment,
        title: String
    ) {
        fragments.add(item)
        titles.add(title)
    }

    fun getFragment(position: Int): Fragment = fragments[position]
}
