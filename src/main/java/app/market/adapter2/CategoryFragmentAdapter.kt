/*
 * Builds one market list page per category id and passes that id to the page in its arguments
 * bundle under KEY_CATEGORY_ID.
 */
package app.market.adapter2

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.market.CategoryPagerAdapter
import id.co.alrozo.feature.marketv3.lite.ui.market.MarketListLiteContentFragment

class CategoryFragmentAdapter(
    fragment: Fragment,
    categoryIds: List<String>
) : CategoryPagerAdapter(fragment, categoryIds) {

    override fun createFragment(position: Int): Fragment {
        // Position indexes categoryIds directly, so the page count must match that list's size.
        val categoryId = categoryIds[position]
        return MarketListLiteContentFragment().apply {
            arguments = Bundle().apply {
                putString("KEY_CATEGORY_ID", categoryId)
            }
        }
    }
}
