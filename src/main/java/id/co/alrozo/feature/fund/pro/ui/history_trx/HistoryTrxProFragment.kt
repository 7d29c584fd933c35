/*
 * Shows a list of wallet transactions filtered by coin, month and transaction types, and opens a
 * detail screen when an entry is tapped. onViewCreated reads the filters from the arguments or
 * from saved state and wires the list, the listeners and the result observer. It then calls
 * reloadHistory, which turns the filters into a request to the activity-scoped HistoryTrxViewModel
 * with a page limit and an offset. Results come back through HistoryTrxStateObserver.
 * HistoryTrxScrollListener and RefreshAction are also given this fragment, so its public fields
 * such as offset, items, hasMore and counter are open to them. After each reload the registered
 * FilterSubmitListener is told the active filters.
 */
package id.co.alrozo.feature.fund.pro.ui.history_trx

import screen.ScreenBinding
import dates.DateFormatter
import util.ViewLookup
import util.runIfAdded
import app.wallet.HistoryTransaction
import app.wallet.history.HistoryAdapter
import app.fund.views.SwipeListBinding
import app.listener2.FilterSubmitListener
import wallet.api.WalletRepository
import request.OptionalArgs
import history.pro.HistoryTrxScrollListener
import history.pro.HistoryTrxStateObserver
import history.pro.HistoryTrxViewModel
import history.pro.HistoryTrxViewModelFactory
import history.pro.RefreshAction
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.feature.fund.pro.base.BaseWalletFragment
import id.co.alrozo.feature.fund.pro.ui.history_buy_detail.BuyDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_coin_deposit_detail.TaldaToDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_coin_withdraw_detail.CoinWithdrawDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_idr.deposit.IdrDepositDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_idr.voucher.VoucherDetailProFragment
import id.co.alrozo.feature.fund.pro.ui.history_idr.withdraw.IdrWithdrawDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_sell_detail.SellDetailTrxProFragment
import id.co.alrozo.fund_pro.R
import id.co.alrozo.R as CoreR
import toast.ToastHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ViewSwitcher
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class HistoryTrxProFragment : BaseWalletFragment<ScreenBinding>(), HistoryAdapter.ItemClickListener {
    /**
     * Because the model is scoped to the activity, every fragment of that activity shares it and
     * it outlives this fragment's view. The factory builds a WalletRepository from the fragment's
     * context.
     */
    val viewModel: HistoryTrxViewModel by activityViewModels {
        HistoryTrxViewModelFactory(WalletRepository(requireFragmentContext()))
    }
    val adapter by lazy { HistoryAdapter() }
    /**
     * Sent as the limit of every request, as a string, so each page asks for up to 100 entries.
     */
    var pageLimit = 100
    val layoutManager by lazy { LinearLayoutManager(requireFragmentContext(), LinearLayoutManager.VERTICAL, false) }
    /**
     * Loaded transactions. reloadHistory and refresh both empty it, so each new query starts from
     * an empty list.
     */
    val items: ArrayList<HistoryTransaction> = arrayListOf()
    var coinName: String? = null
    var assetDisplay: String? = null
    var types: String? = null
    /**
     * The JVM name keeps the generated setter from clashing with the setDate(String?) method
     * below, which has the same JVM signature.
     */
    @set:JvmName("setDateValue") var date: String? = null
    var showAll = false
    var listTypes: List<OptionalArgs>? = null
    var month: String? = null
    var year: String? = null
    /**
     * Sent as the request offset. reloadHistory and refresh set it back to 0 before fetching.
     */
    var offset: Int = 0
    /**
     * Renamed for the same reason as date: the default setter would clash with setLister.
     */
    @set:JvmName("setListerValue") var lister: FilterSubmitListener? = null
    var scrollPosition: Int = 0

    /**
     * Stores the new filters, rebuilds the types string from listTypes, resets the paging state
     * and shows the loading state before it fires the request. The request uses the month and year
     * already held, because this method never parses date itself.
     */
    fun reloadHistory(title: String?, assetName: String?, date: String?, listTypes: List<OptionalArgs>?, showAll: Boolean){
        items.clear()
        hasMore = false
        hasError = false
        this.listTypes = listTypes
        this.coinName = title
        this.date = date
        this.types = buildTypesFilter()
        this.showAll = showAll
        // Without any selected type only trades are requested, unless everything is shown
        if (this.types.isNullOrEmpty() && !this.showAll){
            this.types = "buy,sell"
        }
        // An empty or null date clears month and year, so the request covers no particular month.
        // Otherwise the values from the last setDate call stay in use.
        if (this.date.isNullOrEmpty()){
            month = null
            year = null
        }
        offset = 0
        showState("loading")
        viewModel.loadTransactions(coinName, month, year, pageLimit.toString(), offset.toString(), types)
        // assetDisplay is stored only after the request is sent. It does not go into the request,
        // only to the listener.
        this.assetDisplay = assetName
        lister?.onSubmit(this.date, this.coinName, this.assetDisplay, this.listTypes)
    }

    /**
     * Joins the names of the enabled entries with commas and lowercases the result. For example,
     * enabled "Buy" and "Sell" give "buy,sell". A null listTypes, or one with no enabled entry,
     * gives null.
     */
    fun buildTypesFilter(): String? {
        return listTypes?.let {
            val filteredList = it.filter { type -> type.enabled }
            var typeString: String? = null
            filteredList.forEachIndexed { index, item ->
                typeString = if (index==0){
                    item.name
                } else {
                    "$typeString,${item.name}"
                }
            }
            typeString?.lowercase(Locale.ROOT)
        }
    }

    fun setLister(filterSubmitListener: FilterSubmitListener){
        lister = filterSubmitListener
    }

    /**
     * Parses a value in MMMyyyy form into month and year strings. Calendar months start at 0, so a
     * value for March gives month "3".
     */
    fun setDate(date: String?){
        val calendar = Calendar.getInstance()
        date?.let {
            // A failed parse is swallowed. Like a null date, it leaves the calendar at the current
            // time, so month and year become the current ones.
            runCatching { calendar.time = DateFormatter.parse(date, "MMMyyyy") }
        }
        this.month = (calendar.get(Calendar.MONTH) + 1).toString()
        this.year = calendar.get(Calendar.YEAR).toString()
    }

    /**
     * Unlike reloadHistory, this keeps the current filters and leaves hasMore and hasError as they
     * are. When canFetch is false it only clears the list and shows loading.
     */
    fun refresh(canFetch: Boolean){
        showState("loading")
        offset = 0
        items.clear()
        if (canFetch) viewModel.loadTransactions(coinName, month, year, pageLimit.toString(), offset.toString(), types)
    }

    /**
     * "loading" and "normal" are the two named states. Any other string shows the switcher with
     * the list hidden.
     */
    fun showState(state: String) {
        // Throws if the view is gone, or if the binding is not the SwipeListBinding that
        // createBinding builds.
        val views = binding!! as SwipeListBinding
        when(state){
            "loading" -> {
                views.recyclerList.visibility = View.GONE
                views.viewSwitcher.visibility = View.VISIBLE
                // showNext runs only when a given child is current, so calling the same state
                // twice does not flip the switcher back.
                if (views.viewSwitcher.currentView == views.loadingContainer) views.viewSwitcher.showNext()
            }

            "normal" -> {
                views.recyclerList.visibility = View.VISIBLE
                views.viewSwitcher.visibility = View.GONE
                // In the normal state the list is visible and the switcher hidden. The switcher is
                // still moved off the progress child, so a later non-loading state opens on the
                // other child.
                if (views.viewSwitcher.currentView == views.progress) views.viewSwitcher.showNext()
            }

            else -> {
                views.recyclerList.visibility = View.GONE
                views.viewSwitcher.visibility = View.VISIBLE
                if (views.viewSwitcher.currentView == views.progress) views.viewSwitcher.showNext()
            }
        }
    }

    /**
     * month and year are not saved, because the restore path rebuilds them from date through
     * setDate. showAll is not saved either, because onViewCreated always sets it to false.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("coin_name", coinName)
        outState.putString("types", types)
        outState.putString("date", date)
        outState.putString("asset_display", assetDisplay)
        // The list is stored as JSON because the Bundle takes only a string here. A null list is
        // written as the JSON null.
        outState.putString("list_types", Gson().toJson(listTypes))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runIfAdded {
            requireFragmentContext()
            // showAll is set to false before the arguments are read, so the fallback coin name on
            // this path is always "all".
            showAll = false
            if (savedInstanceState == null){
                coinName = requireArguments().getString("coin_name",if (showAll) null else "all")
                assetDisplay = requireArguments().getString("asset_display")
            } else {
                coinName = savedInstanceState.getString("coin_name", "all")
                types = savedInstanceState.getString("types")
                date = savedInstanceState.getString("date")
                assetDisplay = savedInstanceState.getString("asset_display")
                // Reads the JSON back into a list through a TypeToken for the generic type. A
                // saved JSON null comes back as a null list.
                listTypes = Gson().fromJson(savedInstanceState.getString("list_types"), object: TypeToken<List<OptionalArgs>>(){}.type)
                // Rebuilds month and year from the restored date. reloadHistory would not do this
                // itself.
                setDate(date)
            }
            (binding!! as SwipeListBinding).recyclerList.apply {
                layoutManager = this@HistoryTrxProFragment.layoutManager
                adapter = this@HistoryTrxProFragment.adapter
            }
            // The listener is told the filters here and again at the end of reloadHistory.
            lister?.onSubmit(this.date, this.coinName, this.assetDisplay, this.listTypes)
            adapter.listener = this
            val views = binding!! as SwipeListBinding
            // Pulling to refresh runs RefreshAction, which gets this fragment and 0.
            views.emptySwipeRefresh.setOnRefreshListener(RefreshAction(this, 0))
            views.recyclerList.addOnScrollListener(HistoryTrxScrollListener(this))
            // Bound to the view's lifecycle, so the observer is removed when the view is destroyed
            // even though the ViewModel lives on with the activity.
            viewModel.resultsPublic.observe(viewLifecycleOwner, HistoryTrxStateObserver(this))
            // The first request runs last, so the adapter, the listeners and the observer are all
            // in place before any result can arrive.
            reloadHistory(coinName, assetDisplay, date, listTypes, showAll)
        }
    }

    var hasMore = false
    var hasError = false
    /** The list's latest scroll state (0 = idle), kept by the scroll listener. */
    var counter = 0

    // Inflates the layout and binds its child views; reports the first one that is missing
    override fun createBinding(): ScreenBinding {
        val view = layoutInflater.inflate(R.layout.fragment_history_trx_pro, null, false)
        // missingId is updated before each lookup, so a failure names the view being looked up at
        // that point.
        var missingId = R.id.lyHistoryEmpty
        val emptyLayout = ViewLookup.findChildView(R.id.lyHistoryEmpty, view) as LinearLayout?
        if (emptyLayout != null) {
            missingId = R.id.pbHistory
            val progressBar = ViewLookup.findChildView(R.id.pbHistory, view) as ProgressBar?
            if (progressBar != null) {
                missingId = R.id.recyclerViewHistoryTrxPro
                val recyclerView = ViewLookup.findChildView(R.id.recyclerViewHistoryTrxPro, view) as RecyclerView?
                if (recyclerView != null) {
                    // The root view is expected to be the swipe layout itself. Any other root
                    // throws a ClassCastException rather than the missing-view error.
                    val swipeRefresh = view as CustomSwipeRefreshLayout
                    missingId = R.id.vsHistory
                    val switcher = ViewLookup.findChildView(R.id.vsHistory, view) as ViewSwitcher?
                    if (switcher != null) {
                        // The swipe layout is passed twice, in the first and fifth positions of
                        // the binding.
                        return SwipeListBinding(swipeRefresh, emptyLayout, progressBar, recyclerView, swipeRefresh, switcher)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onItemClick(item: HistoryTransaction?) {
        runIfAdded {
            // The detail screen is chosen by the historyType value. Each screen gets the whole
            // item as JSON under "transaction", with both notification keys null. A null item or
            // an unlisted value only shows a failure toast.
            when(item?.historyType){
                "buy_coin" -> {
                    interactionListener?.setFragmentVisible(
                        BuyDetailTrxProFragment().apply {
                            arguments = Bundle().apply {
                                putString("transaction", Gson().toJson(item))
                                putString("wallet_key_unit_notification", null)
                                putString("wallet_key_reference_id_notification", null)
                            }
                        }, false
                    )
                }

                "sell_coin" -> {
                    interactionListener?.setFragmentVisible(
                        SellDetailTrxProFragment().apply {
                            arguments = Bundle().apply {
                                putString("transaction", Gson().toJson(item))
                                putString("wallet_key_unit_notification", null)
                                putString("wallet_key_reference_id_notification", null)
                            }
                        }, false
                    )
                }

                "deposit_coin" -> {
                    interactionListener?.setFragmentVisible(
                        TaldaToDetailTrxProFragment().apply {
                            arguments = Bundle().apply {
                                putString("transaction", Gson().toJson(item))
                                putString("wallet_key_unit_notification", null)
                                putString("wallet_key_reference_id_notification", null)
                            }
                        }, false
                    )
                }

                "withdraw_coin" -> {
                    interactionListener?.setFragmentVisible(
                        CoinWithdrawDetailTrxProFragment().apply {
                            arguments = Bundle().apply {
                                putString("transaction", Gson().toJson(item))
                                putString("wallet_key_unit_notification", null)
                                putString("wallet_key_reference_id_notification", null)
                            }
                        }, false
                    )
                }

                "deposit_idr" -> {
                    interactionListener?.setFragmentVisible(
                        IdrDepositDetailTrxProFragment().apply {
                            arguments = Bundle().apply {
                                putString("transaction", Gson().toJson(item))
                                putString("wallet_key_unit_notification", null)
                                putString("wallet_key_reference_id_notification", null)
                            }
                        }, false
                    )
                }

                "withdraw_idr" -> {
                    interactionListener?.setFragmentVisible(
                        IdrWithdrawDetailTrxProFragment().apply {
                            arguments = Bundle().apply {
                                putString("transaction", Gson().toJson(item))
                                putString("wallet_key_unit_notification", null)
                                putString("wallet_key_reference_id_notification", null)
                            }
                        }, false
                    )
                }

                "generate_voucher", "redeem_voucher" -> {
                    interactionListener?.setFragmentVisible(
                        VoucherDetailProFragment().apply {
                            arguments = Bundle().apply {
                                putString("transaction", Gson().toJson(item))
                                putString("wallet_key_unit_notification", null)
                                putString("wallet_key_reference_id_notification", null)
                            }
                        }, false
                    )
                }

                else -> {
                    // The failure toast appears for a null item or for a historyType that no
                    // branch above lists.
                    ToastHelper.showToast(requireFragmentContext(), getString(R.string.failed_load), 104)
                }
            }
        }
    }

    /**
     * Returns the localized history title. If the resources lookup gives null, it falls back to an
     * empty string.
     */
    override fun getScreenName2(): String = requireFragmentContext().resources?.getString(CoreR.string.history_transaction) ?: ""
}
