/*
 * Handles the results of a fresh portfolio load, replacing what the fragment showed before. On
 * Success it stops the swipe-refresh spinner and clears the adapter and items. An empty list then
 * shows the container with the empty state. A non-empty list fills items, sets isLoaded and shows
 * the recycler view. Error shows the same empty container; Empty and any other state change
 * nothing.
 */
package portofolio

import android.view.View
import app.api4.ApiResult
import id.co.alrozo.feature.earn.ui.landing.portofolio.PortofolioFragment
import id.co.alrozo.feature.earn.ui.landing.portofolio.PortofolioFragment.Companion.setEmptyState
import app.portfolio.model.Portfolio

class PortofolioStateHandler(
    private val fragment: PortofolioFragment
) : (ApiResult<List<Portfolio>?>) -> Unit {
    override fun invoke(state: ApiResult<List<Portfolio>?>) {
        when (state) {
            is ApiResult.Success -> {
                fragment.binding!!.swipeRefresh.isRefreshing = false
                // Clearing first makes a refresh replace the earlier pages, unlike
                // PortofolioLoadingHandler, which appends.
                fragment.adapter.submitList(null)
                fragment.items.clear()

                // A null data list leaves items cleared and both views' visibility unchanged.
                state.data?.let {
                    if (it.isEmpty()) {
                        fragment.apply {
                            // setEmptyState receives isRefreshing before it is reset to false on
                            // the next line.
                            setEmptyState(isRefreshing)
                            isRefreshing = false
                            binding!!.recyclerView.visibility = View.GONE
                            binding!!.container.visibility = View.VISIBLE
                        }
                    } else {
                        fragment.apply {
                            isLoaded = true
                            items.addAll(it)
                            adapter.submitList(items.toList())
                            binding!!.recyclerView.visibility = View.VISIBLE
                            binding!!.container.visibility = View.GONE
                        }
                    }
                }
            }

            is ApiResult.Empty -> {}
            is ApiResult.Error -> {
                fragment.apply {
                    setEmptyState(isRefreshing)
                    isRefreshing = false
                    binding!!.recyclerView.visibility = View.GONE
                    binding!!.container.visibility = View.VISIBLE
                }
            }
            else -> {}
        }
    }
}
