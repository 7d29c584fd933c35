package news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.news.NewsRepository
import app.news.ui.NewsListObserver

/**
 * The news list: its pages come from [repository] for the asset kept in [savedState] ("asset",
 * none for all news), "news_limit" items a page. [newsState] gets each page's result;
 * [hasNextPage] turns false once a page comes back empty.
 */
class NewsViewModel(
    private val repository: NewsRepository,
    handle: SavedStateHandle
) : ViewModel() {

    /** The screen's arguments, kept across process death: value first, then its key. */
    class SavedValues(private val handle: SavedStateHandle) {
        fun put(value: Any?, key: String) {
            handle[key] = value
        }

        fun <T> get(key: String): T? = handle[key]
    }

    val savedState = SavedValues(handle)

    val newsState = MutableLiveData<ApiResult<NewsResponse>>()

    /** The same results, as the screen observes them. */
    val newsLiveData: LiveData<ApiResult<NewsResponse>> = newsState

    /** False once a page came back empty. */
    var hasNextPage = true

    /** Whether scrolling to the end may ask for the next page. */
    var canLoadMore = true

    /** True until the home screen's short list has been shown once. */
    var initialLoad = true

    /** True while the first page is loading on an empty list. */
    var loadingFirstPage = false

    fun isEndReached(): Boolean = !hasNextPage

    /** The home screen shows the short list of three. */
    fun isFromHome(): Boolean = savedState.get<Boolean>("isFromHome") == true

    fun hasItems(): Boolean =
        (newsState.value as? ApiResult.Success<NewsResponse>)?.data?.list?.isNotEmpty() == true

    /**
     * Asks for [page]. A paged request ([canLoad]) updates [hasNextPage]; a refresh starts paging
     * over.
     */
    fun loadNews(page: Int, canLoad: Boolean = false, isRefresh: Boolean = false) {
        if (isRefresh) {
            hasNextPage = true
            canLoadMore = true
        }
        val asset = savedState.get<String>("asset").orEmpty()
        val limit = savedState.get<Int>("news_limit")
        repository.onResult(asset, page, limit, NewsListObserver(canLoad, this, page))
    }

    /** The first load of the screen. */
    fun fetchNews(page: Int) = loadNews(page)

    /** A retry after an error. */
    fun loadPage(page: Int) = loadNews(page)

    companion object {
        /**
         * The form the Java swipe-refresh listener calls: the last argument's bits say which of
         * the optional arguments take their defaults (2: canLoad, 4: isRefresh).
         */
        @JvmStatic
        fun loadNews(viewModel: NewsViewModel, page: Int, canLoad: Boolean, isRefresh: Boolean, defaults: Int) =
            viewModel.loadNews(
                page,
                if (defaults and 2 != 0) false else canLoad,
                if (defaults and 4 != 0) false else isRefresh
            )
    }
}
