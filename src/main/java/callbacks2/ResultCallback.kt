package callbacks2

import app.news.ui.NewsListObserver

/** Loads a page of news for a query; the page arrives through [observer]. */
interface ResultCallback {
    fun onResult(query: String, page: Int, pageSize: Int?, observer: NewsListObserver)
}
