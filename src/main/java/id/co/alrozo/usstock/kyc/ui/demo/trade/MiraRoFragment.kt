/*
 * Runs the demo buy/sell screen: it builds its views by ID lookup, switches between Buy and Sell
 * with two tabs, checks the typed amount, fills it from percentage presets and lists open orders
 * that can be canceled. onViewCreated wires everything once, in order: order book views, presets,
 * click listeners, tabs, the adapter, LiveData observers and then the text watchers. onResume
 * reads the shared ViewFinder.tradeSide and ViewFinder.symbol to pick the tab and the stock, and
 * stores the choice in the fragment-scoped MarketOrderViewModel (orderType, selectedOrderId,
 * orderItems), which every observer reads back. Between onStart and onDestroy an EventBus
 * subscription removes orders reported as canceled, and countDownTimer and isRefreshing carry
 * state across callbacks.
 */
package id.co.alrozo.usstock.kyc.ui.demo.trade

import account.AccountSync
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.api4.ApiResult
import app.main2.BaseFragment
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.util.SharedHelpers
import app.util.ViewFinder
import databinding.CameraSession
import databinding.TradeDemoBinding
import app.demo.DemoViewModel
import miraro.CancelOrderCallback
import demotrade.CloseDialogAction
import miraro.OpenOrderDialogAction
import demotrade.OrderCancelDismissListener
import demotrade.OrderStatusTimer
import miraro.PlaceOrderClickListener
import miraro.ReloadOnClickAction
import demotrade.RetryLoadAction
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import events.ResultEvent
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.usstock.kyc.R
import id.co.alrozo.usstock.trade.data.mapper.parseAssets
import id.co.alrozo.usstock.trade.ui.component.AssetPercentage
import id.co.alrozo.usstock.trade.ui.component.TradeEditText
import id.co.alrozo.usstock.trade.ui.market.CancelAllOrderDialog
import id.co.alrozo.usstock.trade.ui.market.MarketOrderType
import id.co.alrozo.usstock.trade.ui.market.MarketOrderViewModel
import app.glide2.PictureLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.trade.marketorder.MarketOrderViewModelFactory
import app.trade.marketorder.OrderActionListener
import app.trade.marketorder.OrderBookAdapter
import app.trade.marketorder.VoidCallback
import market.order.model.TradeUpdate as OrderResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.SearchStockRepository as OrderRepositoryImpl
import store.StockStore
import toast.ToastHelper
import market.order.model.OrderBook as OpenOrder
import market.order.model.AssetPercentageModel as PercentageItem
import tradebinding.MaintenanceBinding
import app.ui.common.CurrencyFormatter
import util.observeData
import viewext.findChildViewById
import viewext.resolveThemeAttribute
import viewext.setSafeClickListener
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import id.co.alrozo.R as appR
import id.co.alrozo.trade.R as tradeR

/**
 * Acts as its own TabLayout listener, so tab 0 and tab 1 set the view model's orderType to Buy or
 * Sell and restyle the input, button and balance label to match.
 */
class MiraRoFragment : BaseFragment<TradeDemoBinding>(),
    TabLayout.OnTabSelectedListener {

    /**
     * Scoped to this fragment and built lazily on first access by a factory that wraps a
     * repository made from hostContext; it is dropped when the fragment is destroyed for good.
     */
    val marketViewModel: MarketOrderViewModel by viewModels {
        MarketOrderViewModelFactory(
            OrderRepositoryImpl(hostContext)
        )
    }

    /**
     * Activity-scoped, so it is shared with the host activity; onCancelResult writes its side and
     * counter values.
     */
    private val tradeViewModel: DemoViewModel by activityViewModels()

    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderBookBinding: CameraSession
    private lateinit var maintenanceBinding: MaintenanceBinding
    /**
     * Created by setupOrderBookAdapter, which onViewCreated calls before observeViewModelData and
     * before any ResultEvent can be handled, because both read it.
     */
    private lateinit var orderBookAdapter: OrderBookAdapter
    /**
     * Holds the OrderStatusTimer started after a successful order; it is canceled when a new order
     * succeeds, when a ResultEvent arrives outside a pending state, and in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * True from onRefresh until orderInfoLive delivers Success or Error; while set, Loading
     * results do not show the full-screen loader because the swipe spinner is already visible.
     */
    private var isRefreshing = false

    /**
     * Registered in a field initializer, so it exists before the fragment is created, which the
     * Activity Result API requires; every result goes to onCancelResult.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onCancelResult(result)
    }

    companion object {
        /**
         * Written to tradeViewModel.counter when onCancelResult flips the side from buy to sell.
         */
        const val DEFAULT_INDEX = 0

        /** [onRefresh] of [fragment], as the shared refresh action calls it. */
        @JvmStatic
        fun onRefresh(fragment: MiraRoFragment) = fragment.onRefresh()

        /** [onCancelResult] of [fragment], as the demo route listener calls it. */
        @JvmStatic
        fun onCancelResult(fragment: MiraRoFragment, result: ActivityResult) = fragment.onCancelResult(result)
    }

    /**
     * Returns the same fragment-scoped instance as marketViewModel.
     */
    @JvmName("marketViewModelOf")
    private fun getMarketViewModel(): MarketOrderViewModel = marketViewModel

    /**
     * Inflates with no parent, looks up each required view in turn, and updates missingId before
     * each lookup, so the exception after the run block names the first view not found. appBar,
     * centeredGuideline and toolbar are only checked for presence and are not passed to the
     * binding.
     */
    override fun createBinding(): TradeDemoBinding {
        val view = layoutInflater.inflate(R.layout.fragment_trade_demo, null, false)
        // Binds the layout's views by ID, failing on the first one that is missing
        var missingId = R.id.appBar
        run {
            if ((findChildViewById(R.id.appBar, view) as AppBarLayout?) == null) return@run
            missingId = R.id.btnSubmit
            val btnSubmit = findChildViewById(R.id.btnSubmit, view) as Button? ?: return@run
            missingId = R.id.cbRiskWarning
            val cbRiskWarning = findChildViewById(R.id.cbRiskWarning, view) as CustomBox? ?: return@run
            missingId = R.id.centeredGuideline
            if ((findChildViewById(R.id.centeredGuideline, view) as Guideline?) == null) return@run
            missingId = R.id.edtStockCount
            val edtStockCount = findChildViewById(R.id.edtStockCount, view) as TradeEditText? ?: return@run
            missingId = R.id.ivStockLogo
            val ivStockLogo = findChildViewById(R.id.ivStockLogo, view) as ImageView? ?: return@run
            missingId = R.id.rvPercentage
            val rvPercentage = findChildViewById(R.id.rvPercentage, view) as AssetPercentage? ?: return@run
            missingId = R.id.swipeToRefresh
            val swipeToRefresh =
                findChildViewById(R.id.swipeToRefresh, view) as CustomSwipeRefreshLayout? ?: return@run
            missingId = R.id.tabLayout
            val tabLayout = findChildViewById(R.id.tabLayout, view) as TabLayout? ?: return@run
            missingId = R.id.toolbar
            if ((findChildViewById(R.id.toolbar, view) as Toolbar?) == null) return@run
            missingId = R.id.tvBalance
            val tvBalance = findChildViewById(R.id.tvBalance, view) as TextView? ?: return@run
            missingId = R.id.tvStock
            val tvStock = findChildViewById(R.id.tvStock, view) as TextView? ?: return@run
            missingId = R.id.tvStockName
            val tvStockName = findChildViewById(R.id.tvStockName, view) as TextView? ?: return@run
            // This return leaves createBinding itself from inside the inline run block, so the
            // throw below is reached only after some return@run.
            return TradeDemoBinding(
                view as LinearLayout,
                btnSubmit,
                cbRiskWarning,
                edtStockCount,
                ivStockLogo,
                rvPercentage,
                swipeToRefresh,
                tabLayout,
                tvBalance,
                tvStock,
                tvStockName
            )
        }
        // The message carries the full resource name of the failed ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Builds "label $amount" with the amount at two decimals; the span runs from the end of the
     * label to the end of the text, so only the space and the amount get the Body2SemiBold style.
     */
    private fun formatUsdBalance(
        usdBalance: String
    ): SpannableString {
        val label = getString(tradeR.string.usd_balance)
        val usdText = CurrencyFormatter.formatDecimal(2, usdBalance)
        // In "$$usdText" the first $ is a literal dollar sign, because it is followed by another $
        // rather than a name; for an amount that formats as 12.50 the text reads "label $12.50".
        val fullText = "$label $$usdText"

        val spannable = SpannableString(fullText)
        spannable.setSpan(
            TextAppearanceSpan(context, appR.style.Body2SemiBold),
            label.length,
            spannable.length,
            33
        )
        return spannable
    }

    /**
     * Same layout as the USD label, but the label takes stockName as a format argument and the
     * text ends in the word Shares, which the bold span also covers.
     */
    private fun formatStockBalance(
        stockName: String,
        shares: String
    ): SpannableString {
        val label = getString(tradeR.string.balance, stockName)

        val formattedShares = CurrencyFormatter.formatTwoDecimals(shares)

        val text = SpannableString("$label $formattedShares Shares")
        text.setSpan(
            TextAppearanceSpan(context, appR.style.Body2SemiBold),
            label.length,
            text.length,
            33
        )
        return text
    }


    /**
     * Writes the price line as "1 <symbol>= $<price>" with three decimals, treating a null price
     * as "0"; the selectedOrderLive observer passes "-" when no stock is selected.
     */
    fun showPriceRate(
        s: String,
        qty: String?
    ) {
        binding.tvStock.text =
            "1" + " $s" + "= $" + CurrencyFormatter.formatDecimal(3, qty ?: "0")
    }

    /**
     * Each order row's cancel action opens a confirmation dialog; only its red button passes the
     * order ID, through CancelOrderCallback, back to this fragment, and the other button uses a
     * dismiss listener.
     */
    private fun setupOrderBookAdapter() {
        orderBookAdapter = OrderBookAdapter(object : OrderActionListener {
            override fun onCancelOrder(order: OpenOrder) {

                // The ID is URL-encoded as UTF-8 before use, so a space becomes "+" and "/"
                // becomes "%2F".
                val orderId = URLEncoder.encode(
                    order.orderId,
                    StandardCharsets.UTF_8.toString()
                )
                orderId?.let { id ->
                    val description =
                        TextType(getString(tradeR.string.are_you_sure_you_want_to_cancel_this_order))
                    val buttonList = listOf(
                        ButtonType(
                            style = appR.style.ButtonMediumWhiteWrapWidth,
                            text = getString(tradeR.string.back),
                            listener = OrderCancelDismissListener()
                        ),
                        ButtonType(
                            style = appR.style.ButtonRedWrapWidth,
                            text = getString(appR.string.cancel_order),
                            listener = CancelOrderCallback(this@MiraRoFragment, id),
                        ),
                    )
                    // Shown through parentFragmentManager with the tag cancel_order_dialog, while
                    // the load-error dialog below uses childFragmentManager.
                    ActionDialog().apply {
                        content = DialogType(
                            iconRes = 0,
                            description = description,
                            buttons = buttonList
                        )
                        gravity = 17
                        onShowListener = null
                        onDismissListener = null
                    }
                        .show(
                            parentFragmentManager,
                            "cancel_order_dialog"
                        )
                }

            }

            // Tapping a row does nothing; only the cancel action is handled.
            override fun onOrderSelected(order: OpenOrder) {}
        })

        // The adapter goes on the order book's recycler, not on a view in the main
        // TradeDemoBinding.
        orderBookBinding.orderBookRecycler.adapter = orderBookAdapter
    }

    /**
     * Adds two watchers to the amount field: one sets the submit button and the error text, the
     * other resets the percentage preset when the user edits the text.
     */
    private fun setupAmountWatchers() {
        // Listener for edtStockCount
        binding.edtStockCount.editText.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Enable/disable button based on input value
                binding.btnSubmit.isEnabled =
                    try {
                        // Any text that fails BigDecimal parsing ("", "-", "abc") disables the
                        // button, as do 0 and negative values, so only a strictly positive number
                        // enables it.
                        val value = s.toString().toBigDecimal()
                        value > BigDecimal.ZERO
                    } catch (ex: Exception) {
                        false
                    }

                // Check which order type is selected
                when (getMarketViewModel().orderType) {
                    is MarketOrderType.Buy -> {
                        // Non-numeric text returns here and leaves the previous error message in
                        // place; clearing the field from onTabSelected therefore only disables the
                        // button.
                        val buyAmount = binding.edtStockCount.getText().toDoubleOrNull() ?: return

                        // The checks run in order and the first match wins: isWithinMaxPrice picks
                        // the minimum-purchase message, which includes orderInfo.minimumPurchase;
                        // otherwise isAboveOrderLimit picks the too-large message; otherwise the
                        // error is cleared.
                        if (marketViewModel.isWithinMaxPrice(buyAmount.toDouble())) {
                            binding.edtStockCount.error =
                                getString(
                                    tradeR.string.minimum_purchase,
                                    marketViewModel.orderInfo?.minimumPurchase
                                )
                        } else if (marketViewModel.isAboveOrderLimit(buyAmount.toDouble())) {
                            binding.edtStockCount.error = getString(tradeR.string.order_amount_is_too_large)
                        } else {
                            binding.edtStockCount.error = null
                        }
                    }
                    is MarketOrderType.Sell -> {
                        val sellAmount = binding.edtStockCount.getText().toDoubleOrNull() ?: return
                        // In Sell mode the only check is isBelowOrderLimit, which picks the
                        // insufficient-balance message.
                        if (marketViewModel.isBelowOrderLimit(sellAmount.toDouble())) {
                            binding.edtStockCount.error = getString(tradeR.string.insufficient_balance)
                        } else {
                            binding.edtStockCount.error = null
                        }
                    }
                    else -> {}
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Clears the percentage selection when the text changes past the first position
        binding.edtStockCount.editText.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Replacing the whole text, as setText does for a preset, reports the change at
                // start 0 and keeps the selection, while typing after the first character clears
                // it.
                if (start != 0) {
                    binding.rvPercentage.clearSelection()
                }
            }
        })
    }


    /**
     * The cancel button sits in the order book and is shown only while show-all is checked; see
     * onCheckedChange.
     */
    private fun setCancelButtonVisible(visible: Boolean) {
        val btnCancel = orderBookBinding.btnCancel
        if (visible) SharedHelpers.showView(btnCancel) else SharedHelpers.hideView(btnCancel)
    }

    /**
     * Offers four presets, the fraction of a balance each sets as the amount; the same list serves
     * both tabs.
     */
    private fun setupPercentageSelector() {
        val buyList = listOf(
            PercentageItem(
                text = "25%",
                value = 0.25
            ),
            PercentageItem(
                text = "50%",
                value = 0.50
            ),
            PercentageItem(
                text = "75%",
                value = 0.75
            ),
            PercentageItem(
                text = "100%",
                value = 1.0
            )
        )

        binding.rvPercentage.apply {
            submitList(buyList)
            setOnItemSelected {
                when (getMarketViewModel().orderType) {
                    is MarketOrderType.Buy -> {
                        // Buy mode multiplies the USD balance by the fraction and rounds HALF_UP
                        // to two places, so a balance of "100.5" at 25% gives 25.125, which
                        // becomes "25.13"; with no balance or unparseable text the field is left
                        // unchanged.
                        val balance = getMarketViewModel().buyingPowerData.value
                            ?.usdBalance ?: return@setOnItemSelected
                        val balanceAmount = balance.toDoubleOrNull() ?: return@setOnItemSelected

                        // BigDecimal(double) keeps the exact binary value of the double, so
                        // setScale does the visible rounding; stripTrailingZeros then removes
                        // padding, so 50% of 100 shows "50" rather than "50.00".
                        binding.edtStockCount.setText(
                            BigDecimal(balanceAmount)
                                .multiply(BigDecimal(it?.value ?: 0.0), MathContext.DECIMAL64)
                                .setScale(2, RoundingMode.HALF_UP)
                                .stripTrailingZeros()
                                .toPlainString()
                        )
                    }

                    is MarketOrderType.Sell -> {
                        // Sell mode uses the selected holding's qty and nine decimal places, so
                        // 50% of "3" gives "1.5" and 100% sells the whole quantity; a null
                        // selection value counts as 0.
                        val balance = getMarketViewModel().findSelectedOrder()
                            ?.qty ?: return@setOnItemSelected
                        val balanceAmount = balance.toDoubleOrNull() ?: return@setOnItemSelected

                        binding.edtStockCount.setText(
                            BigDecimal(balanceAmount)
                                .multiply(BigDecimal(it?.value ?: 0.0), MathContext.DECIMAL64)
                                .setScale(9, RoundingMode.HALF_UP)
                                .stripTrailingZeros()
                                .toPlainString()
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Shows the cancel-all confirmation in childFragmentManager, and only its completion callback
     * asks the view model to cancel all orders.
     */
    fun setupChildListener() {
        CancelAllOrderDialog.show(childFragmentManager, object : VoidCallback {
            override fun onComplete() {
                getMarketViewModel().cancelAllOrders()
            }
        })
    }

    /**
     * Refetches the account and the assets through AccountSync; it is run after a cancel succeeds,
     * either from cancelResult or from a canceled-order event.
     */
    fun clearCachedData() {
        val context = hostContext
        AccountSync.fetchAccount(context)
        AccountSync.fetchAssets(context)
    }

    /** Updates amount label based on stock balance or shows a zero balance if null */
    private fun updateAmountLabel() {
        // Don't update if it's buy mode
        if (getMarketViewModel().orderType is MarketOrderType.Buy) return

        // The label names selectedOrderId rather than the holding's own symbol, and a null or
        // empty qty shows as "0".
        getMarketViewModel().findSelectedOrder()?.let { holding ->
            val qty = holding.qty.let { if (it.isNullOrEmpty()) "0" else it }
            binding.tvBalance.text = formatStockBalance(getMarketViewModel().selectedOrderId.orEmpty(), qty)
            return
        }
        // With no selected holding the label still shows, with zero shares.
        binding.tvBalance.text = formatStockBalance(getMarketViewModel().selectedOrderId.orEmpty(), "0")
    }

    /**
     * Undoes the onStart registration and stops any order-status timer; clearing ViewFinder.symbol
     * means no stock is preselected when this screen next opens.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        countDownTimer?.cancel()
        countDownTimer = null
        ViewFinder.symbol = null
    }

    /**
     * Delivered on the main thread while registered. Events are ignored while the view model is
     * pending; otherwise the status timer stops, and only a first parsed order whose status is
     * "canceled" goes on to update the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ResultEvent) {
        if (getMarketViewModel().pending) return
        countDownTimer?.cancel()
        countDownTimer = null
        val orders = parseAssets(event.value)
        val order = orders?.firstOrNull()

        val orderStatus = order?.order?.status

        if (orderStatus != "canceled") return
        // Works on a copy of the adapter's list and finds the row whose clientOrderId equals that
        // of the nested order inside the event; with no match nothing changes and no toast is
        // shown.
        val currentList = orderBookAdapter.currentList.toMutableList()
        val matching = currentList.find { it.clientOrderId == order?.order?.order?.clientOrderId }

        if (matching != null) {
            // Remove the item from a new list
            val removedList = currentList.toMutableList().apply { remove(matching) }
            // Submit the new list to the adapter
            orderBookAdapter.submitList(removedList)
            orderBookAdapter.notifyDataSetChanged()
            // The empty view is only shown here, never hidden, since a list that had a row to
            // remove already had it hidden.
            if (removedList.isEmpty()) {
                SharedHelpers.showView(orderBookBinding.tvEmpty)
            }
            clearCachedData()
            ToastHelper.showToast(
                hostContext,
                getString(tradeR.string.order_is_successfully_removed),
                101
            )
        }
    }

    /**
     * Runs on every return to the screen: order info is fetched only if none is loaded yet, and
     * the tab, stock and task box are brought in line with the shared ViewFinder state.
     */
    override fun onResume() {
        super.onResume()
        getMarketViewModel().run {
            // Ensure it's initialized if null
            if (orderInfo == null) {
                fetchOrderInfo()
            }
            // "sell" disables the Buy tab and selects Sell, and "buy" does the reverse; any other
            // value leaves both tabs enabled and the selection as it is.
            when (ViewFinder.tradeSide) {
                "sell" -> {
                    binding.tabLayout.getTabAt(0)?.view?.isEnabled = false
                    binding.tabLayout.getTabAt(1)?.select()
                }
                "buy" -> {
                    binding.tabLayout.getTabAt(1)?.view?.isEnabled = false
                    binding.tabLayout.getTabAt(0)?.select()
                }
            }

            // Refresh the selected stock if the symbol has changed
            if (ViewFinder.symbol != selectedOrderId) {
                ViewFinder.symbol?.let {
                    selectedOrderId = it
                }
                val order = orderItems.find { it.symbol == selectedOrderId }
                setSelectedOrder(order)
                updateAmountLabel()
            }
            // The task box shows the buy task text only for tradeSide "buy", and the sell task
            // text for every other value, null included.
            SharedHelpers.showView(binding.cbRiskWarning)
            val headerData = BoxHeaderData(
                text = ""
            )
            binding.cbRiskWarning.setData(
                CustomBoxData(
                    headerData,
                    BoxBodyData(
                        mainBody = if (ViewFinder.tradeSide == "buy") {
                            "<h5>Tugas 1: Masukkan Nominal Saldo</h5><br>Input nominal $10 untuk membeli saham"
                        } else {
                            "<h5>Tugas 2: Masukkan Nominal Saham</h5><br>Tap tab \u2018100%\u2019 untuk menjual semua saham"
                        }
                    ),
                    footerData = BoxFooterData()
                )
            )
        }
    }

    /**
     * onStart runs each time the screen returns to the foreground, but unregistering happens only
     * in onDestroy, so the check stops a second register call, which EventBus rejects with an
     * exception.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Clears the amount first, then sets orderType, the indicator colour, the button, the input
     * prefix or suffix and its decimal limit. Buy allows 2 decimals with a "$" prefix, and Sell
     * allows 9 with a "Shares" suffix.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        binding.edtStockCount.setText("")
        when (tab?.position) {
            0 -> { // Buy
                getMarketViewModel().orderType = MarketOrderType.Buy("buy")
                binding.tabLayout.setSelectedTabIndicatorColor(
                    ContextCompat.getColor(hostContext, appR.color.green)
                )
                binding.btnSubmit.apply {
                    setBackgroundResource(tradeR.drawable.bg_btn_buy)
                    text = getText(tradeR.string.buy_stock)
                }
                binding.edtStockCount.apply {
                    setSuffix("")
                    setPrefix("$")
                    setMaxDecimal(2)
                    error = null
                }
                getMarketViewModel().buyingPowerData.value?.let {
                    // The label is only touched when buying-power data exists; a null usdBalance
                    // sets the label to empty.
                    binding.tvBalance.text = it.usdBalance?.let { balance -> formatUsdBalance(balance) }
                }
                binding.rvPercentage.clearSelection()

            }
            1 -> { // sell
                getMarketViewModel().orderType = MarketOrderType.Sell("sell")
                binding.tabLayout.setSelectedTabIndicatorColor(
                    ContextCompat.getColor(hostContext, appR.color.red)
                )
                binding.btnSubmit.apply {
                    setBackgroundResource(tradeR.drawable.bg_btn_sell)
                    text = getText(tradeR.string.sell_stock)
                }

                binding.edtStockCount.apply {
                    setSuffix("Shares")
                    setPrefix("")
                    setMaxDecimal(9)
                    error = null
                }
                // In Sell mode the label shows the shares of the selected holding instead of the
                // USD balance.
                updateAmountLabel()
                binding.rvPercentage.clearSelection()
            }
        }
    }

    /**
     * Binds the order book views from the same root as the main binding, failing as createBinding
     * does; btnHistory and llOrderBook are only checked for presence.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = binding.root
        // Binds the order book views by ID, failing on the first one that is missing
        var missingId = R.id.btnCancel
        run {
            val btnCancel = findChildViewById(R.id.btnCancel, root) as Button? ?: return@run
            missingId = R.id.btnHistory
            if ((findChildViewById(R.id.btnHistory, root) as Button?) == null) return@run
            missingId = R.id.cbShowAll
            val cbShowAll = findChildViewById(R.id.cbShowAll, root) as CheckBox? ?: return@run
            missingId = R.id.llOrderBook
            if ((findChildViewById(R.id.llOrderBook, root) as LinearLayout?) == null) return@run
            missingId = R.id.rvOrderBooks
            val rvOrderBooks = findChildViewById(R.id.rvOrderBooks, root) as RecyclerView? ?: return@run
            missingId = R.id.tvEmpty
            val tvEmpty = findChildViewById(R.id.tvEmpty, root) as TextView? ?: return@run
            missingId = R.id.tvOpenOrder
            val tvOpenOrder = findChildViewById(R.id.tvOpenOrder, root) as TextView? ?: return@run

            orderBookBinding = CameraSession(root, btnCancel, cbShowAll, rvOrderBooks, tvEmpty, tvOpenOrder)
            maintenanceBinding = MaintenanceBinding.bind(binding.root)

            // Presets are set up before the tabs exist; their handler reads orderType only when an
            // item is tapped.
            setupPercentageSelector()

            binding.run {
                // The submit listener gets both this fragment and the binding.
                btnSubmit.setSafeClickListener(PlaceOrderClickListener(this@MiraRoFragment, this))

                swipeToRefresh.apply {
                    setEnableHorizontalScroll(false)
                    setOnRefreshListener { onRefresh() }
                }
            }

            orderBookBinding.tvOpenOrder.setSafeClickListener(OpenOrderDialogAction(this))

            orderBookBinding.btnCancel.setSafeClickListener(ReloadOnClickAction(this))

            orderBookBinding.cbShowAll.setOnCheckedChangeListener { _, isChecked ->
                onCheckedChange(isChecked)
            }

            // Tabs are added before this fragment becomes their listener, so the automatic
            // selection of the first added tab does not call onTabSelected.
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(getString(tradeR.string.buy))
            )
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(getString(tradeR.string.sell))
            )
            binding.tabLayout.addOnTabSelectedListener(this)

            // Must precede observeViewModelData, whose StockStore and openOrders observers call
            // the lateinit adapter.
            setupOrderBookAdapter()

            observeViewModelData()

            setupAmountWatchers()
            // Leaves onViewCreated after a full setup, skipping the throw below.
            return
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Registers every LiveData observer; each one reads the view model's current orderType or
     * selection when it fires, not when it was registered.
     */
    private fun observeViewModelData() {
        // The USD label is only written in Buy mode, because in Sell mode updateAmountLabel owns
        // it.
        observeData(getMarketViewModel().buyingPowerData) { balance ->
            if (getMarketViewModel().orderType is MarketOrderType.Buy) {
                binding.tvBalance.text = balance?.usdBalance?.let { formatUsdBalance(it) }
            }
        }

        // Any change to positions refreshes the shares label, which updateAmountLabel skips in Buy
        // mode.
        observeData(getMarketViewModel().positionsData) {
            updateAmountLabel()
        }

        // With no selection and list [A, B], A is selected and its symbol stored; with
        // selectedOrderId "C" and the same list, the selection becomes null. A null list gives
        // empty orderItems.
        observeData(StockStore.stocks) { list ->
            orderBookAdapter.updateOrders(list)
            getMarketViewModel().orderItems = list.orEmpty()
            if (getMarketViewModel().selectedOrderId == null && !list.isNullOrEmpty()) {
                getMarketViewModel().setSelectedOrder(list.first())
                getMarketViewModel().selectedOrderId = list.first().symbol
            } else {
                getMarketViewModel().setSelectedOrder(
                    list?.firstOrNull { it.symbol == getMarketViewModel().selectedOrderId }
                )
            }
        }

        // A stock change resets the screen for that stock: price line, show-all off, cancel
        // hidden, open orders for its symbol, logo and an empty amount.
        observeData(getMarketViewModel().selectedOrderLive) { stock ->
            showPriceRate(stock?.symbol ?: "-", stock?.currentPrice ?: "0")
            // If the box was checked, its listener also runs onCheckedChange(false), which loads
            // open orders for selectedOrderId as well.
            orderBookBinding.cbShowAll.isChecked = false
            setCancelButtonVisible(false)
            getMarketViewModel().loadOpenOrders(stock?.symbol)
            with(binding) {
                stock?.icon?.iconImageSvg?.let { url ->
                    if (PictureLoader.instance == null) {
                        // The image loader is a shared singleton, created on first need with
                        // hostContext.
                        PictureLoader.instance = PictureLoader(hostContext, false)
                    }
                    PictureLoader.instance?.requestBuilder?.load(url)?.into(ivStockLogo)
                }
                edtStockCount.setText("")
                edtStockCount.error = null
                rvPercentage.clearSelection()
            }
            maintenanceBinding.maintenanceLayout.apply {
                // Intercept clicks on the maintenance overlay
                setSafeClickListener { }
                // The overlay is hidden only when isMaintenance is exactly false; a null stock or
                // a null flag keeps it shown.
                if (stock?.isMaintenance == false) {
                    SharedHelpers.hideView(this)
                } else {
                    SharedHelpers.showView(this)
                }
            }
        }

        // A null result is ignored; Success replaces the list with a copy and shows the empty view
        // only when the data is null or empty, while any other result shows the empty view and
        // keeps the current rows.
        observeData(getMarketViewModel().openOrders) { result ->
            if (result != null) {
                if (result is ApiResult.Success) {
                    if (result.data.isNullOrEmpty()) {
                        SharedHelpers.showView(orderBookBinding.tvEmpty)
                    } else {
                        SharedHelpers.hideView(orderBookBinding.tvEmpty)
                    }
                    orderBookAdapter.submitList(result.data?.toMutableList())
                } else {
                    SharedHelpers.showView(orderBookBinding.tvEmpty)
                }
            }
        }

        // On Success a fresh OrderStatusTimer replaces any running one, so only one timer is live;
        // an Error with no message shows an empty toast.
        observeData(
            getMarketViewModel().placeOrderResult as MutableLiveData<ApiResult<OrderResponse>>
        ) { result ->
            when (result) {
                is ApiResult.Loading -> showLoading(true)
                is ApiResult.Success -> {
                    hideLoading()
                    countDownTimer?.cancel()
                    countDownTimer = OrderStatusTimer(this)
                    countDownTimer?.start()
                }
                is ApiResult.Error -> {
                    hideLoading()
                    ToastHelper.showToast(hostContext, result.message ?: "", 102)
                }
                else -> {}
            }
        }

        observeData(getMarketViewModel().cancelResult) { result ->
            when (result) {
                is ApiResult.Loading -> showLoading(true)
                is ApiResult.Success -> {
                    // The stored cancel result is reset before the other Success steps run.
                    getMarketViewModel().resetCancelOrderResult()
                    hideLoading()
                    clearCachedData()
                    ToastHelper.showToast(
                        hostContext,
                        getString(tradeR.string.order_is_successfully_removed),
                        101
                    )
                }
                is ApiResult.Error -> {
                    hideLoading()
                    ToastHelper.showToast(hostContext, result.message ?: "", 102)
                }
                else -> {}
            }
        }

        // Uses isRefreshing to choose between the swipe spinner and the full loader, and on Error
        // shows a retry dialog that cannot be dismissed by tapping outside.
        observeData(getMarketViewModel().orderInfoLive) { result ->
            if (result != null) {
                when (result) {
                    is ApiResult.Loading -> {
                        if (!isRefreshing) {
                            showLoading(true)
                        }
                    }
                    is ApiResult.Success -> {
                        if (isRefreshing) {
                            binding.swipeToRefresh.isRefreshing = false
                            isRefreshing = false
                        }
                        hideLoading()
                    }
                    is ApiResult.Error -> {
                        if (isRefreshing) {
                            binding.swipeToRefresh.isRefreshing = false
                            isRefreshing = false
                        }
                        hideLoading()
                        val buttonList = listOf(
                            ButtonType(
                                style = appR.style.ButtonPrimaryWrapWidth_Small,
                                text = getString(tradeR.string.try_again),
                                listener = RetryLoadAction(this)
                            ),
                            ButtonType(
                                style = appR.style.ButtonMediumWhiteWrapWidth,
                                text = getString(tradeR.string.close),
                                listener = CloseDialogAction()
                            ),
                        )
                        val title = getString(tradeR.string.falied_to_load_page)
                        val description = TextType(
                            getString(tradeR.string.unable_to_load_page_please_check_your_internet_connection_and_try_again_after_a_while),
                            gravity = 17
                        )
                        // The retry button gets this fragment through RetryLoadAction, while the
                        // close button's action holds no reference to it.
                        ActionDialog().apply {
                            content = DialogType(
                                dialogStyle = 5,
                                title = title,
                                description = description,
                                buttons = buttonList,
                                imageTint = 0,
                                isCancelable = false
                            )
                            gravity = 17
                            onShowListener = null
                            onDismissListener = null
                        }
                            .show(childFragmentManager, "dialog_error")
                    }
                    else -> hideLoading()
                }
            }
        }

        // On a Success trade event the shares label is redrawn in a new main-thread coroutine; the
        // try only covers starting it, not the work inside.
        observeData(StockStore.tradeEvents) { result ->
            try {
                CoroutineScope(Dispatchers.Main).launch {
                    if (result is ApiResult.Success) {
                        updateAmountLabel()
                    }
                }
            } catch (ex: Exception) {
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    // ---------------- Helper Methods ----------------

    private fun onRefresh() {
        // Set before fetchOrderInfo so that a Loading result emitted right away is already
        // treated as a refresh.
        isRefreshing = true
        // Order info, open orders and the account are refetched together; open orders follow the
        // show-all box, with a null symbol meaning all symbols.
        getMarketViewModel().fetchOrderInfo()
        setCancelButtonVisible(false)
        if (orderBookBinding.cbShowAll.isChecked) {
            getMarketViewModel().loadOpenOrders(null)
        } else {
            getMarketViewModel().loadOpenOrders(marketViewModel.selectedOrderId)
        }
        AccountSync.fetchAccount(hostContext)
    }

    /**
     * Show-all loads every open order (null symbol) and tints the box blue from the theme, while
     * unchecking goes back to the selected stock's orders and the text colour; with no context the
     * tint step is skipped.
     */
    private fun onCheckedChange(isChecked: Boolean) {
        if (isChecked) {
            getMarketViewModel().loadOpenOrders(null)
            context?.let {
                val color = resolveThemeAttribute(appR.attr.design_system_strong_blue, it).data
                orderBookBinding.cbShowAll
                    .setButtonTintList(
                        ColorStateList.valueOf(color)
                    )
            }
        } else {
            // Filter by selected stock code
            getMarketViewModel().loadOpenOrders(getMarketViewModel().selectedOrderId)
            context?.let {
                val color = resolveThemeAttribute(appR.attr.appThemeTextColor, it).data
                orderBookBinding.cbShowAll
                    .setButtonTintList(
                        ColorStateList.valueOf(color)
                    )
            }
        }
        // The cancel button is visible exactly while show-all is checked.
        setCancelButtonVisible(isChecked)
    }

    /**
     * Only RESULT_OK changes anything: show-all is turned off, the selected stock's orders are
     * reloaded and the input is cleared.
     */
    private fun onCancelResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            orderBookBinding.run {
                cbShowAll.isChecked = false
                setCancelButtonVisible(false)
                getMarketViewModel().loadOpenOrders(getMarketViewModel().selectedOrderId)

                binding.apply {
                    edtStockCount.setText("")
                    rvPercentage.clearSelection()
                }

                tradeViewModel.apply {
                    // A "buy" side becomes "sell" with counter set to DEFAULT_INDEX, while any
                    // other side stays and has counter set to 3.
                    if (side.value == "buy") {
                        side.value = "sell"
                        counter.value = DEFAULT_INDEX
                    } else {
                        counter.value = 3
                    }
                }
            }
        }
    }
}
