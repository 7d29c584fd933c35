/*
 * When the requested asset differs from the one held in saved state, this stores the new one,
 * clears the list, loads page one, updates canLoadMore and resets the scroll listener.
 */
package id.co.alrozo.feature.news.ui

fun ReloadNewsCoroutine(fragment: NewsFragment, newAsset: String) {
    val currentAsset = fragment.viewModel.savedState.get<String>("asset")
    if (currentAsset != newAsset) {
        fragment.viewModel.savedState.put(newAsset, "asset")
        fragment.newsAdapter.submitList(null)
        fragment.viewModel.loadNews(page = 1)
        fragment.viewModel.canLoadMore = !fragment.viewModel.isEndReached()
        fragment.scrollListener.reset()
    }
}
