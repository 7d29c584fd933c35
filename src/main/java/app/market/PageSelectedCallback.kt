/*
 * Keeps the fragment in step with the pager: each selected page's category id becomes the view
 * model's selected category, and the page becomes the selected tab index.
 */
package app.market

import androidx.viewpager2.widget.ViewPager2
import id.co.alrozo.feature.market.base.ui.marketfragments.parent.base.MarketListFragmentBase
import app.market4.MarketDataService

class PageSelectedCallback(private val fragment: MarketListFragmentBase)
    : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        fragment.categories?.let { categories ->
            fragment.viewModel.selectedCategoryId.value = categories[position]
            if (position != fragment.selectedTabIndex) {
                val category = MarketDataService.subscriptions.findLast { it.id == categories[position] }
            }
        }
        // Stored for every selection, even when categories is null, and written last so the
        // comparison above still sees the previous tab.
        fragment.selectedTabIndex = position
    }
}
