/*
 * Runs a market order form for US stocks: Buy and Sell tabs, an amount field with percentage
 * chips, a buying power or share balance label, a risk warning box and a list of open orders with
 * cancel and history actions. The view bindings are put together by hand in createBinding and
 * onViewCreated, and observers then feed the view model's LiveData (picked stock, buying power,
 * positions, open orders, cancel results, order info) into the labels and the list. Many click
 * handlers and observers are separate classes that take the fragment and call back into its public
 * members, such as orderViewModel, orderBookAdapter, hasPendingRequest and applyOrderBookFilter.
 * onResume applies a tab and a symbol handed over through FragmentViewModels. Between onStart and
 * onStop the fragment is subscribed to EventBus, so a canceled-order message removes that order's
 * row.
 */
package id.co.alrozo.usstock.trade.ui.market

import android.content.Context
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.main2.BaseFragment
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.ui.common.CurrencyFormatter
import app.api4.ApiResult
import app.ui.common.observeWithLambda as observe
import app.trade.databinding.MarketOrderBinding
import app.trade.databinding.OrderBookBinding
import databinding.OrderBookHeaderBinding
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import extensions.runIfAttached
import extensions.setSafeClickListener
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import app.trade.marketorder.CustomBoxCallback
import app.trade.marketorder.PlaceOrderClickListener
import app.trade.marketorder.OpenMarketListSheetClickListener
import app.trade.marketorder.OpenOrderInfoClickListener
import app.trade.marketorder.CancelAllClickListener
import app.trade.marketorder.HistoryClickHandler
import app.trade.marketorder.CancelOrderAction
import app.trade.marketorder.AmountTextWatcher
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.trade.R
import id.co.alrozo.usstock.trade.data.mapper.parseAssets
import id.co.alrozo.usstock.trade.ui.component.AssetPercentage
import id.co.alrozo.usstock.trade.ui.component.TradeEditText
import app.listeners.VisibilityListener
import app.trade.marketorder.MarketOrderViewModelFactory
import app.trade.marketorder.OrderBookAdapter
import messages.TextHolder
import market.order.model.AssetPercentageModel
import app.text.FragmentViewModels
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.SearchStockRepository
import app.search.SearchNavigator
import app.api4.GeneralModel2 as SheetItem
import app.stockdialog.ItemListBuilder
import app.stockdialog.SelectionDialogFragment
import toast.ToastHelper
import app.waitinglist.WaitingListStatus
import id.co.alrozo.R as AppR

/**
 * Besides the base fragment it gets onShow and onHide from VisibilityListener, and it is its own
 * tab listener, so every Buy/Sell switch goes through onTabSelected.
 */
class MarketOrderFragment : BaseFragment<MarketOrderBinding>(),
    VisibilityListener, TabLayout.OnTabSelectedListener  {

    /**
     * Built once, on first access, through a factory that wraps a SearchStockRepository made from
     * the host context; the first access comes in onViewCreated or in later callbacks.
     */
    private val viewModel: MarketOrderViewModel by viewModels {
        MarketOrderViewModelFactory(SearchStockRepository(requireHostContext()))
    }

    /** The order view model, for the form's listeners and observers. */
    val orderViewModel: MarketOrderViewModel get() = viewModel

    /** The host context (BaseFragment's mContext), as the order observers read it. */
    fun getMainContext(): Context = requireHostContext()

    /**
     * Set back to false whenever a cancelResult or cancelAll result is observed.
     */
    var hasPendingRequest = false
    /**
     * onMessageEvent cancels and clears any timer held here at its start, unless the view model is
     * pending.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Assigned in onViewCreated, which runs before onStart registers the EventBus subscriber, so
     * onMessageEvent can read its currentList.
     */
    lateinit var orderBookAdapter: OrderBookAdapter

    /**
     * Built by hand in onViewCreated from views found under the form's own root, not from a
     * separately inflated layout.
     */
    lateinit var orderBookBinding: OrderBookBinding
    lateinit var maintenanceBinding: tradebinding.MaintenanceBinding
    private lateinit var orderBookHeaderBinding: OrderBookHeaderBinding

    /**
     * This is registered as a property initializer so it exists before the fragment is created, as
     * the Activity Result API requires. Only RESULT_OK (an order placed) refetches order info, and
     * MarketOrderRefreshListener then lists the picked stock's open orders again and clears the
     * form.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.fetchOrderInfo()
        }
        // This runs for every result code, including a canceled one, and the listener receives the
        // raw result.
        app.trade.marketorder.MarketOrderRefreshListener(this).onActivityResult(result)
    }

    /**
     * Inflates the form with no parent and checks that each required child id exists. appBar and
     * centeredGuideline are only checked for presence and are not passed on. The root is cast to
     * LinearLayout, so a layout with another root type throws a ClassCastException.
     */
    override fun createBinding(): MarketOrderBinding {
        val view = layoutInflater.inflate(R.layout.fragment_market_order, null, false)
        // Each required child is looked up in order; the first missing id is reported.
        var missingId = R.id.appBar
        // return@run null leaves the block with null, and the elvis after it throws using whatever
        // missingId held at that moment; if btnSubmit is absent, missingId is R.id.btnSubmit when
        // the lookup fails, so the message names that id.
        return run {
            ViewBindings.findChildViewById<AppBarLayout>(view, missingId) ?: return@run null
            missingId = R.id.btnSubmit
            val btnSubmit = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run null
            missingId = R.id.cbRiskWarning
            val cbRiskWarning = ViewBindings.findChildViewById<CustomBox>(view, missingId) ?: return@run null
            missingId = R.id.centeredGuideline
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run null
            missingId = R.id.edtStockCount
            val edtStockCount = ViewBindings.findChildViewById<TradeEditText>(view, missingId) ?: return@run null
            missingId = R.id.ivStockLogo
            val ivStockLogo = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
            missingId = R.id.ivTooltipBuyingPower
            val ivTooltipBuyingPower = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
            missingId = R.id.rvPercentage
            val rvPercentage = ViewBindings.findChildViewById<AssetPercentage>(view, missingId) ?: return@run null
            missingId = R.id.swipeToRefresh
            val swipeToRefresh = ViewBindings.findChildViewById<CustomSwipeRefreshLayout>(view, missingId) ?: return@run null
            missingId = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, missingId) ?: return@run null
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@run null
            missingId = R.id.tvBuyingPower
            val tvBuyingPower = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = R.id.tvStock
            val tvStock = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = R.id.tvStockName
            val tvStockName = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null

            // The arguments are positional, so their order must follow the binding constructor's
            // parameters.
            MarketOrderBinding(
                view as LinearLayout,
                btnSubmit,
                cbRiskWarning,
                edtStockCount,
                ivStockLogo,
                ivTooltipBuyingPower,
                rvPercentage,
                swipeToRefresh,
                tabLayout,
                toolbar,
                tvBuyingPower,
                tvStock,
                tvStockName
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Builds the order book bindings first, because the click handlers, the adapter and the
     * observers set up below all use orderBookBinding. It then adds the chips, the click handlers,
     * the tabs and the adapter, and ends with the LiveData observers and the amount watchers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val root = binding.root
        // Same pattern as createBinding: glGap and llOrderBook are only checked for presence, and
        // the first missing id goes into the thrown message.
        var missingId = R.id.btnCancel
        orderBookBinding = run {
            val btnCancel = ViewBindings.findChildViewById<Button>(root, missingId) ?: return@run null
            missingId = R.id.btnHistory
            val btnHistory = ViewBindings.findChildViewById<Button>(root, missingId) ?: return@run null
            missingId = R.id.cbShowAll
            val cbShowAll = ViewBindings.findChildViewById<CheckBox>(root, missingId) ?: return@run null
            missingId = R.id.glGap
            ViewBindings.findChildViewById<Guideline>(root, missingId) ?: return@run null
            missingId = R.id.llOrderBook
            ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run null
            missingId = R.id.rvOrderBooks
            val rvOrderBooks = ViewBindings.findChildViewById<RecyclerView>(root, missingId) ?: return@run null
            missingId = R.id.tvEmpty
            val tvEmpty = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@run null
            missingId = R.id.tvOpenOrder
            val tvOpenOrder = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@run null

            OrderBookBinding(
                root,
                btnCancel,
                btnHistory,
                cbShowAll,
                rvOrderBooks,
                tvEmpty,
                tvOpenOrder
            )
        } ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))

        orderBookHeaderBinding = OrderBookHeaderBinding.bind(binding.root)
        maintenanceBinding = tradebinding.MaintenanceBinding.bind(binding.root)

        // Each chip pairs a label with the fraction it applies, so on Buy with a 200 USD balance
        // the 50% chip stands for 100.
        val percentageItems = listOf(
            AssetPercentageModel("25%", 0.25),
            AssetPercentageModel("50%", 0.50),
            AssetPercentageModel("75%", 0.75),
            AssetPercentageModel("100%", 1.00)
        )

        binding.rvPercentage.submitList(percentageItems)
        // A chip fills the amount with that fraction of the USD balance on Buy, and of the shares
        // held on Sell (AmountFromPriceLambda).
        binding.rvPercentage.setOnItemSelected { it?.let(app.trade.marketorder.AmountFromPriceLambda(this)) }

        // A new PlaceOrderClickListener is made for each click and receives both the fragment and
        // the form binding.
        binding.btnSubmit.setSafeClickListener {
            PlaceOrderClickListener(this, binding).invoke(it)
        }

        binding.tvStock.setSafeClickListener {
            OpenMarketListSheetClickListener(this, binding).invoke(it)
        }

        // Only the analytics item is handled; any other item returns false, so the click is left
        // unconsumed.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.analytics -> app.trade.marketorder.MarketDetailMenuListener(this).onMenuItemClick(it)
                else -> false
            }
        }

        binding.swipeToRefresh.setEnableHorizontalScroll(false)
        // A pull reloads the order info, the open orders and the buying power; the orderInfoLive
        // observers stop the spinner.
        binding.swipeToRefresh.setOnRefreshListener(app.trade.marketorder.MarketOrderRefreshListener(this))

        // The tooltip and the label open the buying power dialog only while tab position 0 (Buy)
        // is selected. onTabSelected sets these listeners again on Buy and removes them on Sell.
        binding.ivTooltipBuyingPower.setOnClickListener {
            val isBuy = binding.tabLayout.selectedTabPosition == 0
            if(isBuy){
                showBuyingPowerDialog()
            }
        }

        binding.tvBuyingPower.setOnClickListener {
            val isBuy = binding.tabLayout.selectedTabPosition == 0
            if(isBuy){
                showBuyingPowerDialog()
            }
        }

        orderBookBinding.tvOpenOrder.setSafeClickListener{
            // Explains open orders in a bottom dialog.
            OpenOrderInfoClickListener(this).invoke(it)
        }

        orderBookBinding.btnCancel.setSafeClickListener {
            CancelAllClickListener(this).invoke(it)
        }

        orderBookBinding.btnHistory.setSafeClickListener {
            HistoryClickHandler(this).invoke(it)
        }

        orderBookBinding.cbShowAll.setOnCheckedChangeListener(app.trade.marketorder.MarketOrderCheckedChangeListener(this))

        // Buy goes in at position 0 and Sell at position 1, matching onTabSelected and the isBuy
        // checks. TabLayout selects the first tab added to an empty layout, and because the
        // listener is attached afterwards, that first selection does not call onTabSelected.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.buy)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.sell)))
        binding.tabLayout.addOnTabSelectedListener(this)

        // Each row's cancel action goes through CancelOrderAction, which holds the fragment.
        orderBookAdapter = OrderBookAdapter(CancelOrderAction(this))
        orderBookBinding.rvOrderBooks.adapter = orderBookAdapter

        // The label is written only in Buy mode, so a buying power update while Sell is shown does
        // not overwrite the share balance. A null total sets the text to null, which leaves the
        // label empty.
        observe(viewModel.buyingPowerData) { data ->
            if (viewModel.orderType is MarketOrderType.Buy) {
                binding.tvBuyingPower.text = data?.totalStockEstimationInUsd?.let { createBuyingPowerText(it) }
            }
        }

        // New positions refresh the share balance; updateBalanceLabel returns at once in Buy mode.
        observe(viewModel.positionsData) {
            updateBalanceLabel()
        }

        // A stock picked in search becomes the view model's selected order, and that drives the
        // selectedOrderLive observers below.
        observe(SearchNavigator.selectedStock) {
            viewModel.setSelectedOrder(it)
        }

        // The stocks the sheet picks from, and the first one as the default pick.
        observe(SearchNavigator.marketStocks, app.trade.marketorder.OrderBookUpdater(this))

        // Two observers are attached to selectedOrderLive: this one writes the symbol and the
        // price label, and OrderDetailUpdater handles the rest of the order detail.
        observe(viewModel.selectedOrderLive) {
            binding.tvStock.text = it?.symbol
            updatePriceLabel(it?.symbol, it?.currentPrice)
        }
        observe(viewModel.selectedOrderLive, app.trade.marketorder.OrderDetailUpdater(this))
        // The realtime prices (the stock list's socket frames): the picked stock's price follows them.
        @Suppress("UNCHECKED_CAST")
        observe(SearchNavigator.priceUpdates as androidx.lifecycle.LiveData<ApiResult<List<stock.market.model.MarketStockRealtimeData?>>>,
            app.trade.marketorder.OrderStreamObserver(this))

        // Only a Success result carries data; any other result gives null. That empties the list,
        // shows the empty text and hides cancel-all, just as an empty Success list does.
        observe(viewModel.openOrders) { result ->
            val orders = (result as? ApiResult.Success)?.data
            orderBookAdapter.submitList(orders)
            orderBookBinding.tvEmpty.visibility = if (orders.isNullOrEmpty()) View.VISIBLE else View.GONE
            setCancelButtonVisible(!orders.isNullOrEmpty())
        }

        // Each single-cancel result clears the pending flag and reloads the waiting list status;
        // MarketOrderStateObserver also receives it.
        observe(viewModel.cancelResult) {
            hasPendingRequest = false
            dismissOrderNotifications()
        }
        observe(viewModel.cancelResult, app.trade.marketorder.MarketOrderStateObserver(this))

        // After cancel-all the open orders are loaded again through the current show-all filter.
        observe(viewModel.cancelAll) {
            hasPendingRequest = false
            applyOrderBookFilter()
        }
        observe(viewModel.cancelAll, app.trade.marketorder.OrderRemovalObserver(this))

        // Any order info emission stops the pull-to-refresh spinner, whether the load succeeded or
        // failed; ErrorStateObserver handles the failure side.
        observe(viewModel.orderInfoLive) {
            binding.swipeToRefresh.isRefreshing = false
        }
        observe(viewModel.orderInfoLive, app.trade.marketorder.ErrorStateObserver(this))

        observe(SearchNavigator.searchStock) {
            updateBalanceLabel()
        }

        // The first watcher clears any error on every edit; the second checks the amount for the
        // current side; the third unmarks the picked percentage chip once the amount is typed.
        val edtStockCount = binding.edtStockCount
        edtStockCount.editText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                edtStockCount.setError(null)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        edtStockCount.editText.addTextChangedListener(AmountTextWatcher(this, edtStockCount))
        edtStockCount.editText.addTextChangedListener(app.trade.marketorder.OrderTextRefreshWatcher(this))

    }

    /**
     * Clears the amount, then rebuilds the form for the new side. Buy sets a "$" prefix and 2
     * decimals and shows the buying power tooltip. Sell sets a "Shares" suffix and 9 decimals,
     * removes the buying power click listeners and shows the share balance. A null tab, or any
     * position other than 0 or 1, only clears the amount.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Cleared on every selection, so an amount typed for Buy does not carry over to Sell.
        binding.edtStockCount.text = ""
        when(tab?.position) {
            0 -> {
                viewModel.orderType = MarketOrderType.Buy("buy")
                binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireHostContext(), AppR.color.green))

                // The listeners are attached again here because the Sell branch sets them to null.
                binding.ivTooltipBuyingPower.setOnClickListener {
                    val isBuy = binding.tabLayout.selectedTabPosition == 0
                    if (isBuy) {
                        showBuyingPowerDialog()
                    }
                }

                binding.tvBuyingPower.setOnClickListener {
                    val isBuy = binding.tabLayout.selectedTabPosition == 0
                    if (isBuy) {
                        showBuyingPowerDialog()
                    }
                }
                binding.ivTooltipBuyingPower.visibility = View.VISIBLE

                binding.btnSubmit.setBackgroundResource(R.drawable.bg_btn_buy)
                binding.btnSubmit.text = getText(R.string.buy_stock)

                binding.edtStockCount.setSuffix("")
                binding.edtStockCount.setPrefix("$")
                binding.edtStockCount.setMaxDecimal(2)
                binding.edtStockCount.setError(null)

                // Uses the last cached buying power; if none has loaded yet, the label keeps its
                // old text until the buyingPowerData observer fires.
                viewModel.buyingPowerData.value?.let {
                    binding.tvBuyingPower.text = it.totalStockEstimationInUsd?.let { total -> createBuyingPowerText(total) }
                }
                // A chip picked on the other side no longer applies to this side's balance, so it
                // is unmarked.
                binding.rvPercentage.clearSelection()
            }
            1 -> {
                // orderType must already be Sell when updateBalanceLabel runs below, because that
                // method returns early while the type is Buy.
                viewModel.orderType = MarketOrderType.Sell("sell")
                binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireHostContext(), AppR.color.red))

                binding.tvBuyingPower.setOnClickListener(null)
                binding.ivTooltipBuyingPower.setOnClickListener(null)
                binding.ivTooltipBuyingPower.visibility = View.GONE

                binding.btnSubmit.setBackgroundResource(R.drawable.bg_btn_sell)
                binding.btnSubmit.text = getText(R.string.sell_stock)

                binding.edtStockCount.setSuffix("Shares")
                binding.edtStockCount.setPrefix("")
                binding.edtStockCount.setMaxDecimal(9)
                binding.edtStockCount.setError(null)

                updateBalanceLabel()
                binding.rvPercentage.clearSelection()
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /**
     * Writes "1 " followed by the symbol, "= $" and the price formatted by formatDecimal with 3 as
     * its first argument. A null price is passed as "0", while a null symbol appears in the string
     * template as the text null.
     */
    private fun updatePriceLabel(symbol: String?, price: String?) {
        binding.tvStockName.text = "1 $symbol= \$${CurrencyFormatter.formatDecimal(3, price ?: "0")}"
    }

    /**
     * Both helpers route to the same private updatePriceLabel, so the label format is defined in
     * one place.
     */
    companion object {
        /** The zero value the order listeners read from this class. */
        const val DEFAULT_VALUE8 = 0

        /** The price label of [fragment] for the selected stock (updatePriceLabel), as the order detail updater calls it. */
        @JvmStatic
        fun showExchangeRate(fragment: MarketOrderFragment, symbol: String?, price: String?) =
            fragment.updatePriceLabel(symbol, price)

        /** The same label refreshed with a realtime last price, as the order stream observer calls it. */
        @JvmStatic
        fun fillBidAndOfferValues(fragment: MarketOrderFragment, symbol: String?, price: String?) =
            fragment.updatePriceLabel(symbol, price)
    }

    /**
     * Opens a bottom selection dialog with one description item, under a header that lists the
     * total USD balance, the frozen balance (shown as negative) and the buying power. The values
     * are read from the current LiveData when the dialog opens, so they do not change while it is
     * open.
     */
    fun showBuyingPowerDialog() {
        val title = requireContext().resources.getString(R.string.buying_power)
        val sheetList = arrayListOf(
            SheetItem(desc = requireContext().resources.getString(R.string.buying_power_desc))
        )
        val headerView = ItemListBuilder(requireContext()).apply {
            config.cornerRadius = 20f
            config.borderWidth = 4f
            // The background and border colors come from theme attributes; getResourceId falls
            // back to -1 when the attribute has no resource.
            config.backgroundColor = ContextCompat.getColor(
                requireContext(),
                requireContext().theme.obtainStyledAttributes(intArrayOf(AppR.attr.us_stock_background_color)).getResourceId(0, -1)
            )
            config.borderColor = ContextCompat.getColor(
                requireContext(),
                requireContext().theme.obtainStyledAttributes(intArrayOf(AppR.attr.us_stock_border_color)).getResourceId(0, -1)
            )
            addItemRow(
                label = requireContext().resources.getString(R.string.total_usd_balance),
                value = "${viewModel.buyingPowerData.value?.usdBalance?.let{CurrencyFormatter.formatCompactAmount(it)}} USD",
                labelStyleRes = AppR.style.Body1SemiBold
            )
            // A leading minus is added unless the text already contains "-" or is exactly "0 USD",
            // so a formatted "12.5 USD" becomes "-12.5 USD".
            var tempFrozen = "${viewModel.positionsData.value?.usdFrozen?.let{CurrencyFormatter.formatCompactAmount(it)}} USD"
            if(!tempFrozen.contains("-") && tempFrozen != "0 USD"){ tempFrozen = "-$tempFrozen" }
            addItemRow(
                label = requireContext().resources.getString(R.string.frozen_balance),
                value = tempFrozen,
                labelStyleRes = AppR.style.Body1SemiBold
            )
            addDivider()

            addItemRow(
                label = requireContext().resources.getString(R.string.buying_power),
                value = "${viewModel.buyingPowerData.value?.totalStockEstimationInUsd?.let{CurrencyFormatter.formatCompactAmount(it)}} USD",
                labelStyleRes = AppR.style.Body1SemiBold,
                valueStyleRes = AppR.style.Body1SemiBold
            )
        }.build()
        // No item is preselected (index -1), item clicks and dismissal have no handler, and the
        // dialog is shown under an empty tag.
        SelectionDialogFragment().apply {
            this.title = title
            items = sheetList
            style = "STYLE_2"
            selectedIndex = -1
            onItemClick = null
            dismissListener = null
            this.headerView = headerView
        }.show(childFragmentManager, "")
    }

    /**
     * A checked "show all" box loads every open order (id null); an unchecked one loads only those
     * of selectedOrderId.
     */
    fun applyOrderBookFilter() {
        val showAll = orderBookBinding.cbShowAll.isChecked
        if (showAll) {
            viewModel.loadOpenOrders(null)
            return
        }

        // When the checkbox is unchecked, only the selected stock's open orders are loaded.
        viewModel.loadOpenOrders(viewModel.selectedOrderId)
    }

    /**
     * Cancel-all is shown only when the open orders list has rows, as the openOrders observer
     * decides.
     */
    fun setCancelButtonVisible(isVisible: Boolean) {
        if (isVisible) {
            app.util.SharedHelpers.showView(orderBookBinding.btnCancel)
        } else {
            app.util.SharedHelpers.hideView(orderBookBinding.btnCancel)
        }
    }

    /**
     * Every time the fragment becomes visible, the order info is fetched again and the socket
     * screen is switched; both steps go through runIfAttached.
     */
    override fun onShow() {
        runIfAttached {
            viewModel.fetchOrderInfo()
        }
        // The socket's current screen becomes the stock market, whose price frames the list turns into
        // SearchNavigator.priceUpdates.
        runIfAttached(app.trade.marketorder.OpenUsStockMarketLambda(this))
    }

    override fun onHide() {}

    /**
     * Fetches order info only if none has been loaded. It then applies any tab and symbol handed
     * over through FragmentViewModels and refreshes the risk warning for the selected order.
     */
    override fun onResume() {
        super.onResume()

        if (viewModel.orderInfo == null) {
            viewModel.fetchOrderInfo()
        }

        // Any other value leaves the tab as it is; selecting the tab that is already selected only
        // triggers onTabReselected, which does nothing.
        when (FragmentViewModels.pendingTab) {
            "sell" -> binding.tabLayout.getTabAt(1)?.select()
            "buy"  -> binding.tabLayout.getTabAt(0)?.select()
        }

        // This branch also runs when pendingSymbol is null and an order is selected. For example,
        // with pendingSymbol null and selectedOrderId "ABC", the id stays "ABC" and the order
        // matching "ABC" is looked up and selected again. If orderItems is null or has no match,
        // the selection becomes null.
        if (FragmentViewModels.pendingSymbol != viewModel.selectedOrderId) {
            FragmentViewModels.pendingSymbol?.let { viewModel.selectedOrderId = it }
            viewModel.setSelectedOrder(viewModel.orderItems?.firstOrNull { it.symbol == viewModel.selectedOrderId })
            updateBalanceLabel()
        }

        val riskBox = binding.cbRiskWarning
        // A null or empty notice hides the box. A notice while ready is false leaves the box
        // exactly as it was.
        if (viewModel.getSelectedOrder()?.marketNotice.isNullOrEmpty()) {
            app.util.SharedHelpers.hideView(riskBox)
        } else if (viewModel.ready) {
            app.util.SharedHelpers.showView(riskBox)
            val noticeText = viewModel.getSelectedOrder()?.marketNotice ?: getString(R.string.risk_warning_desc)
            binding.cbRiskWarning.setData(
                CustomBoxData(
                    header = BoxHeaderData(
                        textHeader = getString(R.string.risk_warning),
                        iconStart = AppR.drawable.ic_attention_yellow,
                        iconEnd = R.drawable.ic_close
                    ),
                    body = BoxBodyData(
                        textBody = noticeText,
                        iconHeight = AppR.dimen._10sdp,
                        iconWidth = AppR.dimen._10sdp
                    ),
                    footer = BoxFooterData()
                )
            )
            binding.cbRiskWarning.bindClickListeners(object : CustomBoxCallback {
                override fun onBottomNavClick(name: String, route: String) {}
                override fun onFakeLoadingClicked() {}

                override fun onFooterClick(actionValue: String?, buttonText: String?) {}
            })

            // The risk warning dialog is shown once while a market notice exists.
            val marketNotice = viewModel.getSelectedOrder()?.marketNotice
            // Cleared before the dialog is shown, so a later onResume neither rebuilds the box nor
            // reopens the dialog until ready is set again.
            viewModel.ready = false
            val riskTitle = getString(R.string.risk_warning)
            val body = TextType(text = marketNotice, gravity = 17)
            val buttons = mutableListOf(
                ButtonType(AppR.style.ButtonPrimaryMatchWidth_Small, getString(R.string.i_understood)) {}
            )
            val dialogType = DialogType(1, 5, 1, false, null, riskTitle, body, buttons, 2131231756, 0)
            ActionDialog().apply {
                this.dialogType = dialogType
                gravity = 17
                onActionClick = null
                cancelListener = null
            }.show(childFragmentManager, "dialog_risk")
        }
    }

    /**
     * Writes the share balance for the Sell side only. If no selected order is found, it shows "0"
     * with selectedOrderId, or an empty symbol when that is null; an order with a null or empty
     * qty also counts as "0". With id "ABC" and qty "3.5", it calls createBalanceText("ABC",
     * "3.5").
     */
    fun updateBalanceLabel() {
        if (viewModel.orderType is MarketOrderType.Buy) return
        val selectedOrder = viewModel.findSelectedOrder()
        if (selectedOrder == null) {
            binding.tvBuyingPower.text = createBalanceText(viewModel.selectedOrderId.orEmpty(), "0")
            return
        }
        var assetName = selectedOrder.qty
        if (assetName.isNullOrEmpty()) assetName = "0"
        binding.tvBuyingPower.text = createBalanceText(viewModel.selectedOrderId.orEmpty(), assetName)
    }

    /**
     * Produces the balance string, a space, the formatted share count and " Shares". The span
     * starts at boldPart.length, so Body2SemiBold applies from the space after the label to the
     * end, and the label itself is not styled.
     */
    private fun createBalanceText(symbol: String, balance: String): SpannableString {
        val boldPart = getString(R.string.balance, symbol)
        val formattedBalance = CurrencyFormatter.formatShares(balance)
        val finalText = "$boldPart ${formattedBalance} Shares"
        return SpannableString(finalText).apply {
            setSpan(
                TextAppearanceSpan(context, AppR.style.Body2SemiBold),
                boldPart.length,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * In "$${...}" the first dollar sign is literal text, so the result reads as the label, a
     * colon, a space, "$" and the compact amount. As in createBalanceText, only the part after the
     * label is styled.
     */
    fun createBuyingPowerText(totalUsd: String): SpannableString {
        val boldPart = getString(R.string.buying_power) + ":"
        val balance = "$boldPart $${CurrencyFormatter.formatCompactAmount(totalUsd)}"
        return SpannableString(balance).apply {
            setSpan(
                TextAppearanceSpan(context, AppR.style.Body2SemiBold),
                boldPart.length,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Loads the WaitingListStatus verdict and then its status, using the host context; it is
     * called after each cancel result and after each canceled-order event.
     */
    fun dismissOrderNotifications() {
        val context = requireHostContext()
        WaitingListStatus.loadVerdict(context)
        WaitingListStatus.loadStatus(context)
    }

    /**
     * The isRegistered check avoids registering twice, since EventBus throws when an already
     * registered subscriber is registered again.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Clearing the symbol makes the hand-off apply to a single visit; the next onResume
        // compares selectedOrderId against null.
        FragmentViewModels.pendingSymbol = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard makes this a no-op when onStop has already unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        FragmentViewModels.pendingSymbol = null
    }

    /**
     * Runs on the main thread for each TextHolder message, and does nothing while the view model
     * is pending. Only a first parsed asset whose order status is "canceled" has an effect: that
     * order's row is removed, the empty text appears when no rows are left, the waiting list
     * status is reloaded and a toast is shown. If no row has that orderId, only the timer is
     * cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TextHolder) {
        if (viewModel.pending) return

        countDownTimer?.cancel()
        countDownTimer = null

        val asset = parseAssets(event.value)?.firstOrNull()
        val status = asset?.order?.status

        if (status != "canceled") return

        // currentList is read-only, so a mutable copy is edited, and a new list instance is
        // submitted so the adapter diffs it against the old one.
        val currentList = orderBookAdapter.currentList.toMutableList()
        val finalOrder = currentList.find { it.orderId == asset?.order?.orderDetail?.orderId }

        finalOrder?.let { final ->
            currentList.remove(final)
            orderBookAdapter.submitList(currentList)
            orderBookAdapter.notifyDataSetChanged()

            if (currentList.isEmpty()) {
                app.util.SharedHelpers.showView(orderBookBinding.tvEmpty)
            }

            dismissOrderNotifications()
            ToastHelper.showToast(requireHostContext(), getString(R.string.order_is_successfully_removed), 101)
        }
    }
}
