/*
 * Pager adapter for the market search screen that builds one MarketListSearchContentFragment for
 * each category. The fragment at a position gets that position's id from categoryIds in its
 * arguments, under KEY_CATEGORY_ID. A position outside the list throws.
 */
package market.search.listeners

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.market.CategoryPagerAdapter
import id.co.alrozo.feature.market.base.ui.marketfragments.searchimpl.marketfragment.MarketListSearchContentFragment

class MarketSearchCategoryPagerAdapter(
    fragment: androidx.fragment.app.Fragment,
    categoryIds: List<String>
) : CategoryPagerAdapter(fragment, categoryIds) {

    override fun createFragment(position: Int): Fragment {
        val categoryId = categoryIds[position]
        val contentFragment = MarketListSearchContentFragment()
        val bundle = Bundle()
        bundle.putString("KEY_CATEGORY_ID", categoryId)
        contentFragment.arguments = bundle
        return contentFragment
    }
}
