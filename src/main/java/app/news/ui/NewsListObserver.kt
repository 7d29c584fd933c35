/*
 * Turns a news list response into the view model's news state, and posts errors to that state. On
 * success with hasMore set, the next-page flag is true only for a non-empty list. A null or empty
 * list becomes Empty unless pageType is above 1, in which case it is still Success.
 */
package app.news.ui

import app.api4.ApiResponse
import app.api4.ApiResult
import common.StringUtils
import news.NewsResponse
import plugin.LegacyPluginBase

class NewsListObserver(
    private val hasMore: Boolean,
    private val state: NewsViewModel,
    private val pageType: Int,
) : LegacyPluginBase<NewsResponse>() {

    override fun onEventError(message: String) {
        StringUtils.postError(message, state.newsState)
    }

    override fun onEventReady(response: ApiResponse<NewsResponse>) {
        if (hasMore) {
            state.hasNextPage = !(response.data.list.isNullOrEmpty())
        }
        if ((pageType > 1) || !response.data.list.isNullOrEmpty()) {
            state.newsState.value = ApiResult.Success(response.data)
        } else {
            state.newsState.value = ApiResult.Empty()
        }
    }
}
