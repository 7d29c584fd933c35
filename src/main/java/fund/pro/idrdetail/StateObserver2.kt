/*
 * Applies each ApiResult of a history page load to the fragment's views and paging flags. Success
 * clears isLoadingMore, advances currentPage and stops the refresh. It then filters a non-empty
 * page with RecentTrxFilter and passes it to the presenter. An empty page either shows
 * listContainer, when the presenter has no items, or marks the end as reached. Failure shows
 * listContainer and toasts the message when the fragment is attached.
 */
package fund.pro.idrdetail

import android.view.View
import app.api4.ApiResult
import app.fund.views.ShimmerListBinding
import fund.pro.withdrawclicks.RecentTrxFilter
import id.co.alrozo.feature.fund.pro.ui.idr_asset_detail.IdrAssetDetailProFragment
import okhttp3.internal.toImmutableList
import toast.ToastHelper
import app.wallet.HistoryTransaction
import util.runIfAttached

internal class StateObserver2(private val fragment: IdrAssetDetailProFragment) : Function1<ApiResult<List<HistoryTransaction>>, Unit> {

    override fun invoke(result: ApiResult<List<HistoryTransaction>>) {
        if (result is ApiResult.Empty) {
            // Loading
            (fragment.binding as ShimmerListBinding).listContainer.visibility = View.GONE
            (fragment.binding as ShimmerListBinding).recyclerList.visibility = View.VISIBLE
        } else if (result is ApiResult.Success) {
            (result as? ApiResult.Success)?.let { success ->
                fragment.isLoadingMore = false
                // currentPage advances on every Success, including empty or null data, so each
                // answered page moves the counter by one.
                fragment.currentPage++

                (fragment.binding as ShimmerListBinding).swipeRefresh.isRefreshing = false
                success.data?.let { newList ->
                    if (newList.isNotEmpty()) {
                        val filteredList = RecentTrxFilter.filterRecent(newList, HistoryItemFilter(fragment))
                        // The presenter receives the filtered list even when filtering removed
                        // every item.
                        fragment.presenter.f(filteredList.toImmutableList())
                        // Visibility follows the filtered list, not the raw page; for example, a
                        // page of 10 items that all filter out shows listContainer.
                        if (filteredList.isEmpty()) {
                            (fragment.binding as ShimmerListBinding).listContainer.visibility = View.VISIBLE
                            (fragment.binding as ShimmerListBinding).recyclerList.visibility = View.GONE
                        } else {
                            (fragment.binding as ShimmerListBinding).listContainer.visibility = View.GONE
                            (fragment.binding as ShimmerListBinding).recyclerList.visibility = View.VISIBLE
                        }
                    } else {
                        // An empty page with no items yet leaves nothing to show; when items are
                        // already present, it means there are no further pages, so isEndReached is
                        // set.
                        if (fragment.presenter.itemCount == 0) {
                            (fragment.binding as ShimmerListBinding).listContainer.visibility = View.VISIBLE
                            (fragment.binding as ShimmerListBinding).recyclerList.visibility = View.GONE
                        } else {
                            fragment.isEndReached = true
                        }
                    }
                }
            }
        } else if (result is ApiResult.Failure) {
            fragment.isLoadingMore = false
            (result as? ApiResult.Failure)?.let { failure ->
                (fragment.binding as ShimmerListBinding).swipeRefresh.isRefreshing = false
                (fragment.binding as ShimmerListBinding).listContainer.visibility = View.VISIBLE
                (fragment.binding as ShimmerListBinding).recyclerList.visibility = View.GONE
                // The views are reset even when the fragment is detached; only the toast waits for
                // attachment, and a null message shows no toast.
                fragment.runIfAttached {
                    failure.message?.let {
                        ToastHelper.showToast(fragment.hostContext, it, 102)
                    }
                }
            }

        } else {
            fragment.isLoadingMore = false
            (fragment.binding as ShimmerListBinding).swipeRefresh.isRefreshing = false
            IdrAssetDetailProFragment::class.simpleName
        }
    }

}
