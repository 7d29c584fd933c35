/*
 * Copies the selected ViewPager2 page into the activity's view model, so observers of pageIndex
 * see each page change.
 */
package app.history2

import androidx.viewpager2.widget.ViewPager2
import id.co.alrozo.usstock.history.ui.history_main.HistoryMainStockActivity

class HistoryPageChangeListener(private val activity: HistoryMainStockActivity) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        activity.viewModel.pageIndex.value = position
    }
}
