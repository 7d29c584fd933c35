/*
 * Base ViewPager2 adapter with one page per category id; subclasses supply each page's fragment.
 */
package app.market

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class CategoryPagerAdapter(
    fragment: Fragment, val categoryIds: List<String>
) : FragmentStateAdapter(fragment) {

    final override fun getItemCount(): Int = categoryIds.size
}
