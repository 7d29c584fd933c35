/*
 * Runs a stock search screen. It checks and binds its layout, hosts a market list fragment, shows
 * a row of recent searches, and opens a detail screen for the chosen stock. Search history is
 * stored as JSON under one preferences key. onItemClick writes it on an IO coroutine, while
 * onResume, updateHistoryVisibility and the delete button read or clear it through
 * loadSearchHistory. The keyword is saved and restored across recreation, and while it is
 * non-empty the history row stays hidden. Any result from the detail screen finishes this
 * activity.
 */
package id.co.alrozo.usstock.market.market_search.ui

import adapter.SearchItemSpacingDecoration
import adapter.StockSearchAdapter
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.main2.BaseActivity2
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import app.navigation.MarketDetailStockContract
import app.navigation.NavigationContract
import databinding.MarketSearchStockBinding
import extensions.setSafeClickListener
import search.SearchStockData
import search.SearchStockModel
import id.co.alrozo.market_search.R
import id.co.alrozo.ui.customs.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.usstock.common.component.market_list.MarketListFragmentComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import stock.market.model.MarketStockResponse
import app.navigation2.NavigationHelper
import app.search.SearchNavigator
import database2.PrefsHelper
import search.HistoryItemClickListener
import search.SearchErrorHandler
import search.SearchResultHandler
import search.SearchTextWatcher
import search.StockSearchViewModel
import search.StockSearchViewModelFactory
import storage.SearchHistoryStore

/**
 * Acts as the hosted list fragment's item listener, so taps on market rows arrive in onItemClick
 * once onStart has registered this activity.
 */
class MarketSearchStockActivity : BaseActivity2<ViewBinding>(), MarketListFragmentComponent.ItemListener {

    /**
     * Looks up the fragment that onCreate adds. It is null if the container holds nothing or
     * another type, and because lazy caches its first result, a null seen once stays null.
     */
    val stockListProvider: MarketListFragmentComponent? by lazy {
        supportFragmentManager.findFragmentById(R.id.fcMarketSearchList) as? MarketListFragmentComponent
    }

    /**
     * Null when context is null. In that case loadSearchHistory returns an empty list, and the
     * save and clear paths are skipped.
     */
    private val historyStoreProvider: SearchHistoryStore? by lazy {
        context?.let { SearchHistoryStore(it) }
    }

    private val adapterProvider by lazy { StockSearchAdapter() }

    private val viewModel: StockSearchViewModel by viewModels { StockSearchViewModelFactory() }

    /**
     * Saved under STOCK_SEARCH_KEYWORD. Any non-empty value makes updateHistoryVisibility hide the
     * history row.
     */
    var keyword = ""
    /**
     * Starts true and becomes false only in onRetry, which switches refreshOrReload from stopping
     * the spinner to calling dismissLoading.
     */
    var isActive = true
    /**
     * Registered while the activity is constructed, before it starts. The callback ignores the
     * result code, so any return from the detail screen closes this screen.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            finish()
        }

    /**
     * Checks each required view in layout order and sets missingId before each lookup. A failed
     * lookup leaves the run block through return@run, and the exception below names that ID. Some
     * views are only checked for presence and never passed to the binding. When all are found, the
     * function returns from inside the block.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_market_search_stock, null, false)
        var missingId = R.id.appBarStockSearch
        run {
            if (ViewBindings.findChildViewById<AppBarLayout>(view, missingId) == null) return@run
            missingId = R.id.clSearchTrending
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) == null) return@run
            missingId = R.id.clStockHistory
            val clStockHistory = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.etSearch
            val etSearch = ViewBindings.findChildViewById<AppCompatEditText>(view, missingId) ?: return@run
            missingId = R.id.fcMarketSearchList
            if (ViewBindings.findChildViewById<FragmentContainerView>(view, missingId) == null) return@run
            missingId = R.id.glClose
            if (ViewBindings.findChildViewById<Guideline>(view, missingId) == null) return@run
            missingId = R.id.ivBack
            val ivBack = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivClose
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivSearch
            if (ViewBindings.findChildViewById<ImageView>(view, missingId) == null) return@run
            missingId = R.id.rvHistorySearch
            val rvHistorySearch = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = R.id.swipeRefresh
            val swipeRefresh = ViewBindings.findChildViewById<CustomSwipeRefreshLayout>(view, missingId) ?: return@run
            missingId = R.id.tvDeleteHistorySearch
            val tvDeleteHistorySearch = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvTitleStockHistorySearch
            if (ViewBindings.findChildViewById<TextView>(view, missingId) == null) return@run
            return MarketSearchStockBinding(
                view as ConstraintLayout,
                clStockHistory,
                etSearch,
                ivBack,
                ivClose,
                rvHistorySearch,
                swipeRefresh,
                tvDeleteHistorySearch,
            )
        }
        // Reached only when a lookup failed, so missingId holds the first absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Sets up the history list with a flexbox layout, spacing decoration and a click listener that
     * receives this activity.
     */
    private fun MarketSearchStockBinding.initList() {
        val layoutManager = FlexboxLayoutManager(context, 0).apply {
            justifyContent = 0
            alignItems = 0
        }
        rvHistorySearch.apply {
            this.layoutManager = layoutManager
            this.adapter = adapterProvider
            addItemDecoration(SearchItemSpacingDecoration())
        }
        adapterProvider.listener = HistoryItemClickListener(this@MarketSearchStockActivity)
    }

    /**
     * A null symbol becomes an empty value. Launching through resultLauncher ties the return from
     * the detail screen to finish(). Nothing happens when context is null.
     */
    fun openStockDetail(stockSymbol: String?) {
        val contract: NavigationContract = MarketDetailStockContract(value = stockSymbol.orEmpty())
        context?.let { context ->
            resultLauncher.launch(
                NavigationHelper.createModelIntent(
                    context,
                    "id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity",
                    contract.toJSON(),
                )
            )
        }
    }

    /**
     * The fragment is added only on first creation, because after recreation the fragment manager
     * restores it by itself. Adding it again would stack a duplicate. Both observers follow this
     * activity's lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keyword = savedInstanceState?.getString("STOCK_SEARCH_KEYWORD").orEmpty()

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fcMarketSearchList, MarketListFragmentComponent(), null)
                .commit()
        }

        viewModel.resultLiveData.observe(this, SearchResultHandler(this))
        viewModel.errorLiveData.observe(this, SearchErrorHandler(this))

        with(binding as MarketSearchStockBinding) {
            initList()
            ivBack.setSafeClickListener { finish() }
            etSearch.addTextChangedListener(SearchTextWatcher(this@MarketSearchStockActivity, this))
            ivClose.setSafeClickListener { etSearch.setText("") }
            // Writes an empty string over the stored history. The adapter is then refilled from
            // loadSearchHistory rather than given a fixed empty list, and the row is hidden either
            // way.
            tvDeleteHistorySearch.setOnClickListener {
                historyStoreProvider?.let { store ->
                    PrefsHelper.Storage().putString(
                        store.context,
                        "SHARED_PREF_KEY_STOCK_SEARCH_HISTORY",
                        "",
                        "cache_data",
                        null,
                    )
                }
                adapterProvider.submit(loadSearchHistory())
                clStockHistory.visibility = View.GONE
            }
            swipeRefresh.setOnRefreshListener { refreshOrReload() }
        }
    }

    /**
     * While isActive is true, a pull only stops the swipe spinner. After onRetry it calls
     * dismissLoading instead.
     */
    private fun refreshOrReload() {
        with(binding as MarketSearchStockBinding) {
            if (isActive) {
                swipeRefresh.isRefreshing = false
            } else {
                dismissLoading()
            }
        }
    }

    /**
     * Reads the same key that onSaveInstanceState writes, so keyword matches what onCreate
     * restored.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onRestoreInstanceState(savedInstanceState, persistentState)
        keyword = savedInstanceState?.getString("STOCK_SEARCH_KEYWORD").orEmpty()
    }

    /**
     * Reloads history on every resume, so the list and the row's visibility follow the current
     * store.
     */
    override fun onResume() {
        super.onResume()
        val history = loadSearchHistory()
        adapterProvider.submit(history)
        updateHistoryVisibility()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("STOCK_SEARCH_KEYWORD", keyword)
    }

    /**
     * Re-registers on every start. It has no effect when the fragment lookup returned null.
     */
    override fun onStart() {
        super.onStart()
        stockListProvider?.setListener(this)
    }

    /**
     * Clears isActive before triggering the refresh, so later swipe pulls take the dismissLoading
     * branch.
     */
    override fun onRetry() {
        isActive = false
        // makes sure the view model is created
        viewModel
        context?.let { SearchNavigator.refresh(it) }
    }

    /**
     * Returns an empty list when there is no store, when the read throws, or when no data or value
     * is cached. Otherwise it returns a mutable copy of the stored entries.
     */
    private fun loadSearchHistory(): List<SearchStockModel> {
        val store = historyStoreProvider ?: return mutableListOf()
        val cached = try {
            PrefsHelper.Storage().getObject(
                store.context,
                SearchStockData::class.java,
                "SHARED_PREF_KEY_STOCK_SEARCH_HISTORY",
                "cache_data",
            ) as SearchStockData?
        } catch (e: Exception) {
            // an unreadable cache counts as no history
            null
        }
        return cached?.value?.toMutableList() ?: mutableListOf()
    }

    /**
     * Reads the store on every call. For example, two stored entries with an empty keyword show
     * the row, while the same entries with keyword "AA" hide it.
     */
    fun updateHistoryVisibility() {
        with(binding as MarketSearchStockBinding) {
            val hasHistory = loadSearchHistory().isNotEmpty() && keyword.isEmpty()
            clStockHistory.visibility = if (hasHistory) View.VISIBLE else View.GONE
        }
    }

    /**
     * The history update runs on an IO coroutine, and openStockDetail is called right away, so
     * navigation does not wait for the write. The entry keeps only id and symbol.
     */
    override fun onItemClick(data: MarketStockResponse) {
        lifecycleScope.launch(Dispatchers.IO) {
            val newItem = SearchStockModel().apply {
                id = data.id
                symbol = data.symbol
            }
            val store = historyStoreProvider
            store?.let {
                try {
                    val json = PrefsHelper.Storage().getString(
                        it.context,
                        "SHARED_PREF_KEY_STOCK_SEARCH_HISTORY",
                        "cache_data",
                    )
                    // A null or empty string starts a new list. A malformed string makes Gson
                    // throw, which the catch below handles, leaving the history unchanged.
                    val cache: ArrayList<SearchStockModel> = if (!TextUtils.isEmpty(json)) {
                        Gson().fromJson(json, SearchStockData::class.java).value
                    } else {
                        ArrayList()
                    }
                    // Duplicates are matched by symbol only. For example, tapping D in
                    // [A,B,C,D,E,F] removes index 3, and the insert below gives [D,A,B,C,E,F].
                    val existingIndex = cache.indexOfFirst { item -> item.symbol == newItem.symbol }
                    if (existingIndex != -1) {
                        cache.removeAt(existingIndex)
                    }
                    cache.add(0, newItem)
                    // only the six most recent searches are kept
                    val latest = if (cache.size > 6) ArrayList(cache.subList(0, 6)) else cache
                    val history = SearchStockData(latest)
                    PrefsHelper.Storage().putString(
                        it.context,
                        "SHARED_PREF_KEY_STOCK_SEARCH_HISTORY",
                        Gson().toJson(history),
                        "cache_data",
                        null,
                    )
                } catch (ex: Exception) {
                    // A failed read or write is only logged, and the detail screen still opens.
                    ex.printStackTrace()
                }
            }
        }
        openStockDetail(data.symbol)
    }

}
