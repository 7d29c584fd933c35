/*
 * Shows the news list in a RecyclerView inside a swipe-refresh layout, along with retry, error,
 * empty-text, shimmer-stub and scroll-to-top views. onCreate copies the "asset" and "news_limit"
 * arguments into the view model's savedState and flags the home variant when the limit is 3.
 * onViewCreated uses that flag to choose the shimmer layout and scrolling setup, builds the
 * adapter and scroll listener, requests page 1 and observes newsLiveData through
 * NewsStateObserver. Clicks and refreshes go to handler objects that receive the binding and this
 * fragment.
 */
package id.co.alrozo.feature.news.ui

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.main2.BaseFragment
import app.listener3.ClickDispatcher as ViewClickDispatcher
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ui.bindings.NewsFragmentBinding as FragmentNewsBinding
import id.co.alrozo.R
import id.co.alrozo.feature.news.utils.NewsSwipeRefresh
import app.news.ui.NewsAdapter
import app.news.ui.NewsDetailNavigator
import news.NewsViewModel
import app.news.ui.NewsViewModelFactory
import app.news.ui.RetryClickHandler
import camera.selector.BoundListener
import app.news.NewsRepository
import app.util.ViewFinder
import util.setSafeClickListener

class NewsFragment : BaseFragment<ViewBinding>() {

    lateinit var newsAdapter: NewsAdapter

    companion object {
        /** Read by the shared Java refresh listener; it holds no state. */
        const val DEFAULT_VALUE5 = 0

        /**
         * Each call reads the binding and casts the RecyclerView's manager. It throws if binding
         * is null or if it is called before onViewCreated sets a LinearLayoutManager.
         */
        fun getLinearLayoutManager(newsFragment: NewsFragment) =
            (newsFragment.binding!! as FragmentNewsBinding).recyclerView.layoutManager as LinearLayoutManager
    }

    val viewModel by viewModels<NewsViewModel> {
        NewsViewModelFactory(
            owner = this,
            repository = NewsRepository(requireHostContext()),
        )
    }

    private var scrollListenerInstance: NewsScrollListener? = null

    /**
     * Created on first access because the layout manager exists only once onViewCreated sets it. That happens before
     * addOnScrollListener first touches this. Each new view gets its own listener.
     */
    val scrollListener: NewsScrollListener
        get() = scrollListenerInstance
            ?: NewsScrollListener(this, getLinearLayoutManager(this)).also { scrollListenerInstance = it }

    override fun createBinding(): ViewBinding {
        // Binds the layout's views and reports the first one that is missing
        val view = layoutInflater.inflate(R.layout.fragment_news, null, false)
        // Lookups run in a fixed order: btnRetry, floatingUp, llError, rvNews, swipeRefresh,
        // tvEmpty, viewShimmer. missingId is set before each one, so a layout lacking only tvEmpty
        // reports tvEmpty.
        var missingId = R.id.btnRetry
        val actionButton = ViewFinder.findChildViewById(R.id.btnRetry, view) as Button?
        if (actionButton != null) {
            missingId = R.id.floatingUp
            val floatingButton = ViewFinder.findChildViewById(R.id.floatingUp, view) as FloatingActionButton?
            if (floatingButton != null) {
                missingId = R.id.llError
                val errorLayout = ViewFinder.findChildViewById(R.id.llError, view) as LinearLayout?
                if (errorLayout != null) {
                    missingId = R.id.rvNews
                    val recyclerView = ViewFinder.findChildViewById(R.id.rvNews, view) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.swipeRefresh
                        val swipeRefresh = ViewFinder.findChildViewById(R.id.swipeRefresh, view) as NewsSwipeRefresh?
                        if (swipeRefresh != null) {
                            missingId = R.id.tvEmpty
                            val emptyText = ViewFinder.findChildViewById(R.id.tvEmpty, view) as TextView?
                            if (emptyText != null) {
                                missingId = R.id.viewShimmer
                                val emptyStub = ViewFinder.findChildViewById(R.id.viewShimmer, view) as ViewStub?
                                if (emptyStub != null) {
                                    return FragmentNewsBinding(
                                        view as CoordinatorLayout, actionButton, floatingButton, errorLayout,
                                        recyclerView, swipeRefresh, emptyText, emptyStub
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        viewModel.savedState.put(args?.getString("asset"), "asset")
        // A missing "news_limit" argument, or no arguments at all, stores 10. The limit read back
        // then decides isFromHome, so only a limit of exactly 3 gives true; for example, 10 gives
        // false.
        viewModel.savedState.put(args?.getInt("news_limit", 10) ?: 10, "news_limit")
        val limit = viewModel.savedState.get("news_limit") as Int? ?: 10
        viewModel.savedState.put(limit == 3, "isFromHome")
    }

    /**
     * Once the stub has been inflated in onViewCreated, ViewStub applies this visibility to the
     * inflated shimmer layout.
     */
    fun hideShimmer() {
        (binding!! as FragmentNewsBinding).emptyStub.visibility = View.GONE
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!! as FragmentNewsBinding

        // In the home variant, initialLoad is cleared, nested scrolling is turned off, the
        // swipe-refresh layout gets stackChildren and a new layout pass, and the home shimmer is
        // used. Otherwise the market shimmer is used.
        if (viewModel.isFromHome()) {
            viewModel.initialLoad = false
            binding.recyclerView.isNestedScrollingEnabled = false
            binding.swipeRefresh.apply {
                stackChildren = true
                requestLayout()
            }
            binding.emptyStub.layoutResource = R.layout.view_shimmer_news_home
        } else {
            binding.emptyStub.layoutResource = R.layout.view_shimmer_news_market
        }
        // ViewStub.inflate() can run only once per stub, so layoutResource must be chosen before
        // this call.
        binding.emptyStub.inflate()

        val layoutManager = LinearLayoutManager(requireHostContext())
        // Clearing the cached listener makes the scrollListener getter build a new one for this
        // view. The apply block below sets the layout manager before addOnScrollListener reads it
        // through getLinearLayoutManager.
        scrollListenerInstance = null
        newsAdapter = NewsAdapter(NewsDetailNavigator(this@NewsFragment))

        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = newsAdapter
            this.addOnScrollListener(scrollListener)
        }

        viewModel.apply {
            // Page 1 is requested each time a view is created. The observer is tied to
            // viewLifecycleOwner, so it stops receiving updates once the view is destroyed.
            fetchNews(1)
            newsLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer(NewsStateObserver(this@NewsFragment)))
        }

        binding.floatingButton.setOnClickListener(ViewClickDispatcher(binding, 17))

        binding.swipeRefresh.setOnRefreshListener(BoundListener(binding,this))

        binding.actionButton.setSafeClickListener(RetryClickHandler(binding,this))
    }
}
