/*
 * Builds one MarketListContentFragment per pager page and gives it the category id at that
 * position under the argument key KEY_CATEGORY_ID. The position must lie within categoryIds or the
 * lookup throws.
 */
package app.market.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.market.CategoryPagerAdapter
import id.co.alrozo.feature.marketv3.pro.ui.market.MarketListContentFragment

class MarketCategoryPagerAdapter(
    fragment: Fragment,
    categoryIds: List<String>
) : CategoryPagerAdapter(fragment, categoryIds) {

    override fun createFragment(position: Int): Fragment {
        val categoryId = categoryIds[position]
        return MarketListContentFragment().apply {
            arguments = Bundle().apply {
                putString("KEY_CATEGORY_ID", categoryId)
            }
        }
    }
}
