/*
 * Click listener for one sort header in the rewards list. It resets every other header's sort icon
 * to NONE and re-sorts the adapter's items with this header's sorter and current state. It then
 * sets the adapter's onRetry to scroll the list back to the top.
 */
package app.ui.rewards

import account.referral.RewardAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import id.co.alrozo.feature.account.data.dto.referral.RewardCollectedResponse
import sorting.Sorter as SortingBase
import sorting.SortingComponentObject

internal class SortClickListener(
    private val list: ArrayList<SortingComponentObject>,
    private val sortComponent: SortingComponentObject,
    private val adapter: RewardAdapter,
    private val recyclerView: RecyclerView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Reset other sort-icons
        list.forEach {
            // Headers are matched by their sorter, so the clicked one keeps its current state.
            if (it.sorting != sortComponent.sorting) {
                it.sortingComponent.currentState = "NONE"
                it.sortingComponent.updateSortIcon()
            }
        }

        // Update adapter sorting
        @Suppress("UNCHECKED_CAST")
        val sorting = sortComponent.sorting as SortingBase<RewardCollectedResponse>
        val sort = sortComponent.sortingComponent.currentState

        adapter.sortItems(
            list = adapter.items,
            callback = sorting,
            sortType = sort
        )

        adapter.onRetry = ScrollToTopAction(recyclerView)
    }
}
