/*
 * Lets the user pick one stock from a searchable list and hands its symbol back to the calling
 * screen as the activity result. onCreate sets up the toolbar and attaches the lazily built
 * adapter to the list. It registers this activity as the adapter's listener and preselects the
 * code from the JSON navigation contract in the extras. Typed text goes to StockSearchWatcher, and
 * SearchNavigator.marketStocks updates go to StockListUpdater. The adapter reports back through
 * onItemCountChanged, which swaps the list and the empty container, and through onStockClicked,
 * which ends the activity.
 */
package id.co.alrozo.usstock.history.ui.history_trade.stock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.main2.BaseActivity2
import app.ui.bindings2.SearchInputBinding
import app.history.ui.ClickHandler
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import app.history.handlers.HistoryClickHandler
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.usstock_history.R
import stock.market.model.MarketStockResponse
import app.navigation.StockHistoryContract
import app.search.SearchNavigator
import app.history5.StockListAdapter
import app.stock.search.StockListUpdater
import app.stock.search.StockSearchWatcher
import util.findChildView
import util.runIfAlive

class StockActivity : BaseActivity2<SearchInputBinding>(), StockListAdapter.StockListListener {

    /**
     * Built on first access, which happens through getPresenter in onCreate; the same instance
     * serves as the list adapter and receives selectedCode and the listener.
     */
    private val stockListAdapter by lazy { StockListAdapter(this) }

    var stocks: MutableList<MarketStockResponse> = mutableListOf()
    @JvmField var searchQuery: String = ""

    // Looks up every required child view and fails with the id of the first one missing.
    override fun inflateBinding(): SearchInputBinding {
        val view = layoutInflater.inflate(R.layout.activity_stock, null, false)
        var missingId = R.id.appbar
        val toolbar = findChildView(R.id.appbar, view) as CustomToolbarTextAlign?
        if (toolbar != null) {
            missingId = R.id.etSearchFilterAsset
            val searchInput = findChildView(R.id.etSearchFilterAsset, view) as EditText?
            if (searchInput != null) {
                missingId = R.id.llHistoryEmpty
                val container = findChildView(R.id.llHistoryEmpty, view) as LinearLayout?
                if (container != null) {
                    missingId = R.id.rvViewAsset
                    val listView = findChildView(R.id.rvViewAsset, view) as RecyclerView?
                    if (listView != null) {
                        missingId = R.id.tiSearchCoinFilter
                        val inputLayout = findChildView(R.id.tiSearchCoinFilter, view) as TextInputLayout?
                        if (inputLayout != null) {
                            return SearchInputBinding(
                                view as ConstraintLayout,
                                toolbar,
                                searchInput,
                                container,
                                listView,
                                inputLayout
                            )
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; because each id is stored in missingId
        // before its lookup, it holds the id of the first view that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun getPresenter() = stockListAdapter

    /**
     * The adapter hands on the tapped row; its symbol is returned to the caller as the result.
     */
    override fun onStockClicked(stock: MarketStockResponse) {
        stock?.let {
            val data = Intent().apply {
                this.putExtra(
                    "key_symbol",
                    stock.symbol
                )
            }
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /**
     * True makes the list visible and hides the container, and false does the reverse, so exactly
     * one of the two is shown at a time.
     */
    fun showEmptyState(show: Boolean) {
        if (show) {
            binding.listView.visibility = View.VISIBLE
            binding.container.visibility = View.GONE
        } else {
            binding.listView.visibility = View.GONE
            binding.container.visibility = View.VISIBLE
        }
    }

    override fun onItemCountChanged(count: Int) {
        // A count above zero shows the list: 3 rows gives showEmptyState(true), while 0 rows gives
        // false and shows the container instead.
        showEmptyState(count > INITIAL_INDEX)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.title = resources.getString(R.string.history_filter_select_stock)
        binding.toolbar.setNavBackListener(
            HistoryClickHandler(
                this,
                6,
            )
        )

        binding.listView.apply {
            // Tells RecyclerView that its own bounds do not depend on adapter contents, so item
            // changes do not force a relayout of the list's size.
            setHasFixedSize(true)
            adapter = getPresenter()
        }
        // Without this assignment the count and click callbacks above would never reach this
        // activity.
        getPresenter().listener = this

        // When the extra is absent, Gson receives a null string and returns null, so selectedCode
        // below becomes null.
        val navigationContract: StockHistoryContract? =
            Gson().fromJson(
                intent.extras?.getString("KEY_NAVIGATION"),
                StockHistoryContract::class.java
            )
        getPresenter().selectedCode = navigationContract?.tradeId

        binding.searchInput.addTextChangedListener(
            StockSearchWatcher(this)
        )

        runIfAlive(this) {
            // Registered with this activity as lifecycle owner, so StockListUpdater gets market
            // stock updates only while the activity is active, and the registration is dropped
            // when it is destroyed.
            SearchNavigator.marketStocks.observe(
                this@StockActivity,
                Observer(
                    StockListUpdater(
                        this@StockActivity
                    )
                )
            )
        }

        binding.inputLayout.setEndIconOnClickListener(
            ClickHandler(
                3,
                this,
                binding
            )
        )
    }

    private companion object {
        const val INITIAL_INDEX = 0
    }
}
