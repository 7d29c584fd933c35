/*
 * Answers a news query by running a NewsApi getNews call through a ServiceCaller that reports to
 * the given observer. The API client and the caller are each built once, on the first result.
 */
package app.news

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.news.api.NewsApi
import app.news.ui.NewsListObserver
import callbacks2.ResultCallback

class NewsRepository(private val context: Context) : ResultCallback {

    private val newsApi: Lazy<NewsApi> = lazy {
        ApiClientFactory.build(context).create(NewsApi::class.java)
    }

    private val localStore: Lazy<ServiceCaller> = lazy {
        ServiceCaller(context)
    }

    override fun onResult(query: String, page: Int, pageSize: Int?, observer: NewsListObserver) {
            localStore.value.execute({ _ -> newsApi.value.getNews(query, page, pageSize) }, observer)
    }
}
