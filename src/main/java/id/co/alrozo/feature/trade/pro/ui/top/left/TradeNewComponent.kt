/*
 * Runs a buy/sell order form as a child fragment for one trading pair: it checks and binds its
 * views by hand, then hands editing, focus, click and editor events to listener classes. Those
 * listeners read and write the form through the public alias properties. updatePair loads
 * balances, tick size, fees, the order book and the offered order types, then calls updateHints,
 * which calls resetInputs to prefill the price from the book. switchSide and selectOrderType
 * change the side and order type, and with them the button, the visible rows and the fee line.
 * submitOrder checks the fields, may offer a lite-mode dialog, and then sends the order to the
 * repository or view model according to orderType. handleOrderResult turns an ApiResult into
 * button, loading, toast, analytics and refresh updates.
 */
package id.co.alrozo.feature.trade.pro.ui.top.left

import app.trade.listeners.AmountChangeCoroutine
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.analytics2.AnalyticsTracker
import app.signin.SignInRepository
import app.main2.BaseFragment
import componentbinding.PercentageItemBinding
import ui.binding3.TradeNewBinding
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import events.AssetDetailDialogLambda
import fee.FeeCalculator
import id.co.alrozo.core.core_common.shared_component.trade.PercentageComponent
import id.co.alrozo.feature.trade.pro.ui.TradeFragment
import id.co.alrozo.trade_pro.R
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import account.unlock.UnlockCallback
import account.unlock.VerifyUnlockAccountLiveness
import app.market.model.DataOpenOrderModel
import model.PairData
import org.greenrobot.eventbus.EventBus
import pairconfig.PairConfigs
import percentage.PercentageItemClickListener
import precision.PairPrecision
import remoteconfig.RemoteConfig
import app.api4.ApiResult
import support.AccountApiHolder
import toast.ToastHelper
import analytics.params.RequestValues
import analytics.params.TradeInitParams
import app.holder.NoOpSubscriber
import app.trade.click.AmountTextWatcher
import app.trade.click.TradeClickListener
import app.trade.listeners.BuyResultHandler
import tradeleft.BuyResultHandlerFragment
import tradeleft.FieldFocusListener
import tradeleft.HtmlFormatter
import tradeleft.OrderTypeSelectedListener
import tradeleft.ParentTitleUpdate
import tradeleft.PercentageSelectionListener
import tradeleft.PriceFocusListener
import app.trade.listeners.PrimaryInputDoneListener
import app.trade.listeners.SecondaryInputDoneListener
import app.trade.listeners.SellResultHandler
import app.trade.listeners.SellResultHandler2
import tradeleft.SwitchToLiteAction
import app.trade.listeners.SwitchToLiteHandler
import app.trade.listeners.TertiaryInputDoneListener
import app.trade.listeners.TradeFocusListener
import app.trade.listeners.TradeNewActionListener
import app.trade.listeners.TradeNewNoOpListener
import app.trade.listeners.TradeNewOrderListener
import app.trade.listeners.TradeNewSwapListener
import app.trade.listeners.BuyResultHandler2
import app.util.ViewFinder
import app.util.ViewUtilsKt
import trade.listeners.TradeProViewModel
import id.co.alrozo.R as AlrozoR

class TradeNewComponent : BaseFragment<TradeNewBinding>() {

    /**
     * isPercentageSelected and isUpdatingPercentage both read and write this one flag, so setting
     * either name changes the other.
     */
    var isLocked = false
    /**
     * Set from PairConfigs in updatePair, and false when the pair has no config. For idr pairs it
     * makes adjustPrice parse the price as a plain number, makes stepValue use an amount step of
     * 1, and changes the amount watcher flag in updateHints; resetInputs also uses it to skip
     * price formatting.
     */
    var integerOnly = false

    /**
     * Spinner position that updatePair restores when the pair is unchanged; it is set back to 0
     * whenever the order-type list is rebuilt.
     */
    var selectedIndex = INITIAL_STATE

    /**
     * toggleStopLimit flips this flag and stepValue sets it to true; if it is true when
     * toggleStopLimit runs, the percentage selection is reset.
     */
    var stopLimitVisible = false
    /**
     * Set at the start of updatePair, even when the guard there fails, and cleared only by
     * updateTitle; while it is true, updateTitle skips the parent title update.
     */
    var isUpdatingPair = false
    /**
     * The pending toggleStopLimit job, also exposed as updateJob. Each new launch cancels the
     * previous one, and onDestroyView cancels it too.
     */
    var debounceJob: Job? = null

    /**
     * Also exposed as percentage; resetInputs sets it back to 0.0 and clears the chip selection
     * only when it is above zero.
     */
    var currentPercentage = 0.0

    /**
     * Both scales come from PairPrecision in updatePair. A priceScale of 0 makes the amount step
     * in stepValue 1 whatever the currency.
     */
    var amountScale: Int = 0
    var priceScale: Int = 0

    /**
     * Scoped to the parent fragment, so this form and its parent share one TradeProViewModel. The
     * fragment must be hosted as a child, or requireParentFragment throws.
     */
    val viewModel: TradeProViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * The callback opens chat through AccountApiHolder on acceptance, hides the loading overlay on
     * completion, and shows it on cancellation.
     */
    val livenessHelper = VerifyUnlockAccountLiveness(
        this,
        object : UnlockCallback {
            override fun onAccepted() {
                AccountApiHolder.startChat(requireContext())
            }

            override fun onComplete() {
                hideLoading()
            }

            override fun onCancelled() {
                showLoading(true)
            }
        })

    /**
     * Compared as the exact strings "Buy" and "Sell" throughout; only switchSide changes it.
     */
    var side: String = "Buy"
    /**
     * Holds "limit", "market" or "stop_limit", as set by selectOrderType; submitOrder uses it to
     * pick the order call and handleOrderResult uses it to pick the success text.
     */
    var orderType: String = "limit"
    var titleOrderType = "Limit"
    /**
     * Filled with toString() on a nullable value in updatePair, so a missing currency becomes the
     * text "null" rather than "". Every branch compares it with lowercase "idr".
     */
    var baseCurrency: String = ""
    /**
     * Both balances pass through normalizeDecimal, so "1,5" is stored as "1.5" and a null or empty
     * balance as "0".
     */
    var availableAmount = ""
    var coinAmount = ""
    /**
     * pairCode is the code passed to updatePair and is used for PairConfigs and SharedHelpers
     * formatting; pair is the pairId from the data, used for PairPrecision and order requests.
     */
    var pairCode: String = ""
    var coinSymbol: String = ""
    var pair: String = ""

    /**
     * updateTitle compares this with orderType so that a forced switch reaches the parent only
     * when the type has changed.
     */
    var previousOrderType = "Limit"

    /**
     * submitOrder uses _buyPrice as the order price and _buyStopPrice as the stop price. In this
     * class they change only through the buyPrice and buyStopPrice properties.
     */
    var _buyPrice: String = ""
    var _buyStopPrice: String = ""
    /**
     * Despite its name this is a String, not a view; submitOrder sends it in place of amountCoin
     * for an idr market buy, and it is also exposed as totalIdr.
     */
    var tvTotal = ""
    /**
     * Quantity that submitOrder sends for every order except an idr market buy.
     */
    var amountCoin = "0"
    /**
     * Defaults to "0" when the pair has no tick size. adjustPrice parses it with toBigDecimal, so
     * a zero tick leaves the price unchanged.
     */
    var tickSize = "0"

    /**
     * Spinner positions of each order type, rebuilt in updatePair. -1 marks a type the pair does
     * not offer; spinner positions are never negative, so selectOrderType never picks it.
     */
    var stOrderTypeLimit = -1
    var stOrderTypeMarket = -1
    var stOrderTypeStopLimit = -1

    /**
     * Wait in toggleStopLimit before AmountChangeCoroutine runs.
     */
    val debounceDelay = 200L
    val shortDelay = 100L
    val longDelay = 200L

    /**
     * Both lists are cleared and refilled on every updatePair, and resetInputs takes last() of
     * whichever list fits the side and type.
     */
    val bids = ArrayList<DataOpenOrderModel>()
    val asks = ArrayList<DataOpenOrderModel>()

    /**
     * Flags of either "FLAG_TEXTWATCHER_IDR" or "FLAG_TEXTWATCHER_NONE", set by updatePair and
     * updateHints and exposed through the *WatcherFlag properties.
     */
    var amountTextWatcher = "FLAG_TEXTWATCHER_IDR"
    var priceTextWatcher = "FLAG_TEXTWATCHER_IDR"
    var totalTextWatcher = "FLAG_TEXTWATCHER_IDR"

    /**
     * Each value becomes one chip in onViewCreated, and switchSide and toggleStopLimit pass the
     * same list to reset.
     */
    val percentages = listOf(25, 50, 75, 100)

    /**
     * The b and s prefixes hold buy and sell fees as percent strings from formatFeePercent;
     * makerfee and takerfee hold the pair shown by setFeeText, and submitOrder applies takerfee to
     * the total.
     */
    var takerfee = ""
    var makerfee = ""
    var stakerfee = ""
    var btakerfee = ""
    var smakerfee = ""
    var bmakerfee = ""

    /*
     * The form state under the names the trade listeners (app.trade.listeners.*) read and write
     * it by.
     */
    var buyPrice: String
        get() = _buyPrice
        set(value) { _buyPrice = value }
    /**
     * Exposes tvTotal, the total that an idr market buy sends.
     */
    var totalIdr: String
        get() = tvTotal
        set(value) { tvTotal = value }
    val takerFee: String get() = takerfee
    val available: String get() = availableAmount
    val assetBalance: String get() = coinAmount
    val isIdrSubPricingEnabled: Boolean get() = integerOnly
    /**
     * Same backing flag as isUpdatingPercentage below.
     */
    var isPercentageSelected: Boolean
        get() = isLocked
        set(value) { isLocked = value }
    var watcherSuppressed = false
    var priceWatcherFlag: String
        get() = priceTextWatcher
        set(value) { priceTextWatcher = value }
    var amountWatcherFlag: String
        get() = amountTextWatcher
        set(value) { amountTextWatcher = value }
    var totalWatcherFlag: String
        get() = totalTextWatcher
        set(value) { totalTextWatcher = value }
    var isUpdatingPercentage: Boolean
        get() = isLocked
        set(value) { isLocked = value }
    var percentage: Double
        get() = currentPercentage
        set(value) { currentPercentage = value }
    var buyStopPrice: String
        get() = _buyStopPrice
        set(value) { _buyStopPrice = value }
    var updateJob: Job?
        get() = debounceJob
        set(value) { debounceJob = value }
    /**
     * Alias of ioScope; it is a getter, so it works even though ioScope is declared further down.
     */
    val scope: CoroutineScope get() = ioScope
    /** Set once an edit has re-armed the stop-limit field; the quantity field flips it back. */
    var inputChanged = false

    fun currentContext(): android.content.Context = mContext


    /**
     * Instance form of the companion submitOrder, so a listener that holds the component can place
     * the order directly.
     */
    fun submitOrder(side: String, pCode: String) = submitOrder(this, side, pCode)

    /**
     * Lazy, so each handler and its AmountTextWatcher are built on first access in onViewCreated;
     * after that the same watcher instance is reused.
     */
    val priceWatcher: TextWatcher by lazy { AmountTextWatcher(PriceTextChangeHandler(this)) }
    val stopLimitWatcher: TextWatcher by lazy { AmountTextWatcher(StopLimitTextChangeHandler(this)) }
    val amountWatcher: TextWatcher by lazy { AmountTextWatcher(AmountTextChangeHandler(this)) }
    val totalWatcher: TextWatcher by lazy { AmountTextWatcher(TotalTextChangeHandler(this)) }

    /**
     * The SupervisorJob keeps a failed child, such as a debounce job, from cancelling the others.
     * Work here runs on Dispatchers.Default and must switch to Main before it touches views.
     */
    val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Inflates the layout with no parent and looks up each required view in turn. missingId always
     * holds the id being looked up, so when a lookup returns null, return@run leaves the block and
     * the exception below names that id. Some views, such as clAmount, clType and ivMaintenance,
     * are only checked for presence and are not passed into the binding.
     */
    override fun createBinding(): TradeNewBinding {
        val root = layoutInflater.inflate(R.layout.fragment_trade_left_view_formbuysell_new, null,
                                          false)
        var missingId = R.id.btnBuySell
        run {
            val btnBuySell = ViewFinder.findChildView<Button>(R.id.btnBuySell, root) ?: return@run
            missingId = R.id.clAmount
            ViewFinder.findChildView<ConstraintLayout>(R.id.clAmount, root) ?: return@run
            missingId = R.id.clHelper
            val clHelper = ViewFinder.findChildView<ConstraintLayout>(R.id.clHelper, root) ?: return@run
            missingId = R.id.clLoading
            val clLoading = ViewFinder.findChildView<ConstraintLayout>(R.id.clLoading, root) ?: return@run
            missingId = R.id.clMaintenance
            val clMaintenance =
                ViewFinder.findChildView<ConstraintLayout>(R.id.clMaintenance, root) ?: return@run
            missingId = R.id.clPrice
            val clPrice = ViewFinder.findChildView<ConstraintLayout>(R.id.clPrice, root) ?: return@run
            missingId = R.id.clStopLimitOrder
            val clStopLimitOrder =
                ViewFinder.findChildView<ConstraintLayout>(R.id.clStopLimitOrder, root) ?: return@run
            missingId = R.id.clType
            ViewFinder.findChildView<ConstraintLayout>(R.id.clType, root) ?: return@run
            missingId = R.id.etAmount
            val etAmount = ViewFinder.findChildView<EditText>(R.id.etAmount, root) ?: return@run
            missingId = R.id.etPrice
            val etPrice = ViewFinder.findChildView<EditText>(R.id.etPrice, root) ?: return@run
            missingId = R.id.etStopLimitOrder
            val etStopLimitOrder =
                ViewFinder.findChildView<EditText>(R.id.etStopLimitOrder, root) ?: return@run
            missingId = R.id.etTotal
            val etTotal = ViewFinder.findChildView<EditText>(R.id.etTotal, root) ?: return@run
            missingId = R.id.groupTradeEngine
            val groupTradeEngine = ViewFinder.findChildView<Group>(R.id.groupTradeEngine, root) ?: return@run
            missingId = R.id.ivMaintenance
            ViewFinder.findChildView<ImageView>(R.id.ivMaintenance, root) ?: return@run
            missingId = R.id.ivSpinnerInfo
            ViewFinder.findChildView<ImageView>(R.id.ivSpinnerInfo, root) ?: return@run
            missingId = R.id.pbLoading
            ViewFinder.findChildView<ProgressBar>(R.id.pbLoading, root) ?: return@run
            missingId = R.id.percentageComponent
            val pSellBuy =
                ViewFinder.findChildView<PercentageComponent>(R.id.percentageComponent, root) ?: return@run
            missingId = R.id.snJenis
            val snJenis = ViewFinder.findChildView<Spinner>(R.id.snJenis, root) ?: return@run
            missingId = R.id.tvBalance
            val tvBalance = ViewFinder.findChildView<TextView>(R.id.tvBalance, root) ?: return@run
            missingId = R.id.tvBalanceLabel
            val tvBalanceLabel = ViewFinder.findChildView<TextView>(R.id.tvBalanceLabel, root) ?: return@run
            missingId = R.id.tvFeeDetail
            val tvFeeDetail = ViewFinder.findChildView<TextView>(R.id.tvFeeDetail, root) ?: return@run
            missingId = R.id.tvMaintenanceBody
            val tvMaintenanceBody =
                ViewFinder.findChildView<TextView>(R.id.tvMaintenanceBody, root) ?: return@run
            missingId = R.id.tvMaintenanceTitle
            ViewFinder.findChildView<TextView>(R.id.tvMaintenanceTitle, root) ?: return@run
            missingId = R.id.tvMinusAmount
            val tvMinusAmount = ViewFinder.findChildView<TextView>(R.id.tvMinusAmount, root) ?: return@run
            missingId = R.id.tvMinusPrice
            val tvMinusPrice = ViewFinder.findChildView<TextView>(R.id.tvMinusPrice, root) ?: return@run
            missingId = R.id.tvMinusStopLimit
            val tvMinusStopLimit =
                ViewFinder.findChildView<TextView>(R.id.tvMinusStopLimit, root) ?: return@run
            missingId = R.id.tvPlusAmount
            val tvPlusAmount = ViewFinder.findChildView<TextView>(R.id.tvPlusAmount, root) ?: return@run
            missingId = R.id.tvPlusPrice
            val tvPlusPrice = ViewFinder.findChildView<TextView>(R.id.tvPlusPrice, root) ?: return@run
            missingId = R.id.tvPlusStopLimit
            val tvPlusStopLimit =
                ViewFinder.findChildView<TextView>(R.id.tvPlusStopLimit, root) ?: return@run
            // The root must be a ConstraintLayout, and the arguments must follow the order of the
            // TradeNewBinding constructor.
            return TradeNewBinding(root as ConstraintLayout,
                                   btnBuySell,
                                   clHelper,
                                   clLoading,
                                   clMaintenance,
                                   clPrice,
                                   clStopLimitOrder,
                                   etAmount,
                                   etPrice,
                                   etStopLimitOrder,
                                   etTotal,
                                   groupTradeEngine,
                                   pSellBuy,
                                   snJenis,
                                   tvBalance,
                                   tvBalanceLabel,
                                   tvFeeDetail,
                                   tvMaintenanceBody,
                                   tvMinusAmount,
                                   tvMinusPrice,
                                   tvMinusStopLimit,
                                   tvPlusAmount,
                                   tvPlusPrice,
                                   tvPlusStopLimit)
        }
        // Reached only after a lookup has failed.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Position 0 selects Buy and 1 selects Sell; any other position only resets the chips and,
     * when the call comes from the spinner, the title. When logged out, the button shows the
     * log-in text and gets a new click listener, which differs by side. When logged in, only its
     * colour and text change. Both sides then clear amount and total, show that side's fees, and
     * call updateHints, which resets the inputs again and rewrites the balance.
     */
    fun switchSide(position: Int, fromSpinner: Boolean) {
        if (fromSpinner) {
            updateTitle(false)
        }

        // Clears any chip selection before the side changes, so a percentage picked for one
        // balance is not kept for the other.
        binding.pSellBuy.reset(percentages)

        when (position) {
            0 -> {
                side = "Buy"
                if (!SignInRepository.isLoggedIn()) {
                    binding.btnBuySell.apply {
                        setAllCaps(false)
                        text = getString(R.string.log_in)
                        background = ContextCompat.getDrawable(requireContext(),
                                                               R.drawable.bg_rounded_5_strong_blue)
                        setOnClickListener(TradeNewActionListener(this@TradeNewComponent, 3))
                    }
                } else {
                    binding.btnBuySell.background = ContextCompat.getDrawable(requireContext(),
                                                                              R.drawable.bg_rounded_green_tradepro)

                    binding.btnBuySell.text = getString(R.string.global_buy_pair,
                                                        viewModel.coinCode.uppercase())
                }

                binding.etTotal.setText(null)
                binding.etAmount.setText(null)
                // The maker fee goes first and the taker fee second, matching how setFeeText
                // stores its arguments.
                setFeeText(bmakerfee, btakerfee)
                updateHints()
            }

            1 -> {
                side = "Sell"
                if (!SignInRepository.isLoggedIn()) {
                    binding.btnBuySell.apply {
                        setAllCaps(false)
                        text = getString(R.string.log_in)
                        background = ContextCompat.getDrawable(requireContext(),
                                                               R.drawable.bg_rounded_5_strong_blue)
                        setOnClickListener(TradeNewOrderListener(this@TradeNewComponent, 1))
                    }
                } else {
                    binding.btnBuySell.background =
                        ContextCompat.getDrawable(requireContext(),
                                                  R.drawable.bg_rounded_red_tradepro)
                    binding.btnBuySell.text = getString(R.string.global_sell_pair,
                                                        viewModel.coinCode.uppercase())
                }
                binding.etTotal.setText(null)
                binding.etAmount.setText(null)
                setFeeText(smakerfee, stakerfee)
                updateHints()
            }
        }
    }

    /**
     * Clears the amount, total and stop fields and prefills the price from the book. Buy market
     * and Sell limit/stop take asks.last(), while Buy limit/stop and Sell market take bids.last().
     * Every setText here reaches any text watchers that are already attached.
     */
    fun resetInputs() {
        binding.apply {
            etAmount.setText("")
            etTotal.setText("")
            etStopLimitOrder.setText("")

            var valuePrice: String? = ""

            // Prefill the price from the order book side that matches the selected side and order type
            if ((side == "Buy" && orderType == "market") || (side == "Sell" && orderType != "market")) {
                // An empty list leaves valuePrice as "", which the check below turns into "0".
                if (asks.size > 0) {
                    valuePrice = asks.last().price
                }
            } else {
                if (bids.size > 0) {
                    valuePrice = bids.last().price
                }
            }
            // The stop field ends as "0", not empty, so submitOrder rejects a stop-limit order
            // until the user enters a stop price.
            etStopLimitOrder.setText("0")

            if (valuePrice.isNullOrEmpty()) {
                etPrice.setText("0")
            } else {
                // Integer-only pairs show the book price as it is. Other pairs pass it through SharedHelpers.formatPrice
                // with the pair code.
                if (integerOnly) {
                    etPrice.setText(valuePrice)
                } else {
                    etPrice.setText(
                        app.util.SharedHelpers.formatPrice(valuePrice, pairCode, false))
                }
            }

            if (currentPercentage > 0) {
                currentPercentage = 0.0
                pSellBuy.clearSelection()
            }
        }
    }

    /**
     * Sets up the view in three stages: initial texts, the percentage chips, then the listeners.
     * Both observer streams are tied to this view's lifecycle.
     */
    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // "-" stays until updateHints writes a balance, and that happens only when the user is
        // logged in.
        binding.tvBalance.text = "-"
        // Done before the watchers are attached at the end of this method, so these clears do not
        // trigger them.
        binding.etAmount.setText(null)
        binding.etPrice.setText(null)

        if (!SignInRepository.isLoggedIn()) {
            binding.btnBuySell.apply {
                setAllCaps(false)
                text = getString(R.string.log_in)
                background = ContextCompat.getDrawable(requireContext(),
                                                       R.drawable.bg_rounded_5_strong_blue)
            }
        } else {
            // coinSymbol is overwritten by updatePair from the pair data.
            coinSymbol = viewModel.coinCode.uppercase()

            binding.btnBuySell.text = getString(R.string.global_buy_pair, coinSymbol)
        }

        // Build one selectable item per percentage
        val percentageComponent = binding.pSellBuy
        val selectionListener = PercentageSelectionListener(this)
        // Clears the container first, so a re-created view does not duplicate the chips.
        percentageComponent.binding.itemContainer.removeAllViews()
        percentages.forEachIndexed { index, value ->
            val itemView = LayoutInflater.from(percentageComponent.context)
                .inflate(AlrozoR.layout.component_percentage_item,
                         percentageComponent.binding.itemContainer, false)
            if (itemView == null) {
                throw NullPointerException("rootView")
            }
            // The item layout's root must be a TextView; the same view serves as both root and
            // text in PercentageItemBinding.
            val itemText = itemView as TextView
            val itemBinding = PercentageItemBinding(itemText, itemText)
            // In String.format "%%" prints a single "%", so 25 is shown as "25%".
            itemText.text = String.format("$value%%")
            itemText.setOnClickListener(PercentageItemClickListener(percentageComponent, percentages,
                                                                    itemBinding, index,
                                                                    selectionListener, value, 0))
            // Width 0 with weight 1 splits the row evenly among the four chips. -2 is
            // LayoutParams.WRAP_CONTENT for the height, and only chips after the first get a left
            // margin, so the gaps fall between chips.
            val params = LinearLayout.LayoutParams(0, -2)
            if (index != 0) {
                params.setMargins(percentageComponent.context.resources
                                      .getDimensionPixelSize(AlrozoR.dimen._3sdp), 0, 0, 0)
            }
            params.weight = 1.0f
            itemText.layoutParams = params
            percentageComponent.itemViews.add(itemText)
            percentageComponent.binding.itemContainer.addView(itemText)
        }

        // Attached only after the initial texts are set, so the watchers first fire on user edits
        // or later programmatic changes.
        binding.etPrice.addTextChangedListener(priceWatcher)
        binding.etAmount.addTextChangedListener(amountWatcher)
        binding.etTotal.addTextChangedListener(totalWatcher)
        binding.etStopLimitOrder.addTextChangedListener(stopLimitWatcher)

        // The integer passed to each listener picks which of its behaviours applies to that view.
        binding.snJenis.onItemSelectedListener = OrderTypeSelectedListener(this)
        binding.btnBuySell.setOnClickListener(TradeNewActionListener(this, 0))
        binding.tvMinusPrice.setOnClickListener(TradeNewActionListener(this, 1))
        binding.tvPlusPrice.setOnClickListener(TradeNewOrderListener(this, 0))
        binding.tvMinusAmount.setOnClickListener(TradeNewSwapListener(this, 0))
        binding.tvPlusAmount.setOnClickListener(TradeNewActionListener(this, 2))
        binding.etTotal.onFocusChangeListener = FieldFocusListener(this, 0)
        binding.etAmount.onFocusChangeListener = TradeFocusListener(this, 1)
        binding.etPrice.onFocusChangeListener = PriceFocusListener(this)
        binding.etStopLimitOrder.onFocusChangeListener = FieldFocusListener(this, 1)
        val formBinding = binding
        formBinding.tvPlusStopLimit.setOnClickListener(app.trade5.OrderActionClickListener(2, formBinding, this))
        formBinding.tvMinusStopLimit.setOnClickListener(TradeClickListener(3, formBinding, this))
        formBinding.etAmount.setOnEditorActionListener(PrimaryInputDoneListener(this, formBinding))
        formBinding.etTotal.setOnEditorActionListener(SecondaryInputDoneListener(this, formBinding))
        formBinding.etPrice.setOnEditorActionListener(TertiaryInputDoneListener(this, formBinding))
        binding.clLoading.setOnClickListener(TradeNewNoOpListener())

        // Every emitted order event goes to a SellResultHandler2 for as long as the scope from
        // lifecycleScopeOf stays active.
        val orderEvents = viewModel.orderEvents
        val orderEventHandler = SellResultHandler2(this)
        ViewFinder.lifecycleScopeOf(this).launch {
            orderEvents.collect { orderEventHandler.invoke(it) }
        }

        val tradeViewModel = viewModel
        // These observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again when it is re-created.
        tradeViewModel.buyResult.observe(viewLifecycleOwner, Observer(BuyResultHandler(this)))
        tradeViewModel.sellResult.observe(viewLifecycleOwner, Observer(SellResultHandler(this)))
        tradeViewModel.stopBuyResult.observe(viewLifecycleOwner,
                                             Observer(BuyResultHandlerFragment(this)))
        tradeViewModel.stopSellResult.observe(viewLifecycleOwner,
                                              Observer(SellResultHandler2(this)))
    }

    override fun onDestroyView() {
        // Cancels a pending toggleStopLimit job, so its delayed work does not start once the view
        // is gone.
        debounceJob?.cancel()
        super.onDestroyView()
    }

    /**
     * Despite the parameter names, the first argument is stored as the maker fee and the second as
     * the taker fee. For example, ("0.100", "0.200") shows the trade_fee text followed by "Maker
     * 0.100% - Taker 0.200%" with both numbers in red. If formatting fails, the stack trace is
     * printed and the previous text stays.
     */
    fun setFeeText(marketBuy: String,
                   marketSell: String) {
        makerfee = marketBuy
        takerfee = marketSell

        try {
            // From Android N on, the HtmlFormatter helper is used; older versions use the
            // one-argument Html.fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.tvFeeDetail.text =
                    HtmlFormatter.fromHtml(getString(R.string.trade_fee) +
                                               " Maker <font color=\"red\">$makerfee%</font> - Taker <font color=\"red\">$takerfee%</font>")
            } else {
                binding.tvFeeDetail.setText(Html.fromHtml(getString(R.string.trade_fee) +
                                                                  " Maker <font color=\"red\">$makerfee%</font> - Taker <font color=\"red\">$takerfee%</font>"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * direction 1 subtracts one tick and any other value adds one. Empty text, a result of zero or
     * below, or any parse failure (of the tick or the text) returns "0". Example for a non-idr
     * pair: "0.0050" with tick "0.0001" and direction 1 gives 0.0049, which is then passed to
     * formatPrice.
     */
    fun adjustPrice(field: EditText,
                    direction: Int): String {
        try {
            val btick = tickSize.toBigDecimal()

            // For idr pairs the text is parsed with SharedHelpers.parseAmount unless the pair is integer-only, in which
            // case it is parsed directly. Other pairs parse it directly and format the result with
            // SharedHelpers.formatPrice.
            if (baseCurrency == "idr") {
                // For idr, parseAmount always runs first, even on integer-only pairs where its
                // result is then replaced, so its failure still leads to "0".
                if (!TextUtils.isEmpty(field.text.toString())) {
                    var price: BigDecimal =
                        app.util.SharedHelpers.parseAmount(field.text.toString())
                    if (integerOnly) {
                        price = BigDecimal(field.text.toString())
                    }
                    val t = if (direction == 1) price.subtract(btick) else price.add(btick)
                    // The result is returned as BigDecimal.toString() with no pair formatting.
                    // Example: price 100, tick 100, direction 1 gives 0, which is not above zero,
                    // so "0" is returned.
                    if (t > BigDecimal(0)) {
                        return t.toString()
                    }
                }
            } else {
                if (!TextUtils.isEmpty(field.text.toString())) {
                    val price = BigDecimal(field.text.toString())
                    val t = if (direction == 1) price.subtract(btick) else price.add(btick)
                    if (t > BigDecimal("0.0")) {
                        return app.util.SharedHelpers.formatPrice(t.toPlainString(), pairCode, false)
                    }
                }
            }

        } catch (e: Exception) {
            // Unparsable input falls back to "0"
        }
        return "0"
    }

    /**
     * Writes every pair field before any view depends on it, then either shows the maintenance
     * panel or rebuilds and selects the order type, and finally refills the book and calls
     * updateHints. When the guard fails, nothing changes except isUpdatingPair.
     */
    fun updatePair(newPairCode: String?,
                   data: PairData,
                   refreshOrderTypes: Boolean) {
        isUpdatingPair = true
        // Needs an attached fragment whose activity is not finishing, and a pair code that is
        // neither null nor blank.
        if (activity != null && isAdded && context != null && !requireActivity().isFinishing
            && !(newPairCode == null || newPairCode.isBlank())) {
            binding.etAmount.setText("")
            binding.etTotal.setText("")
            pairCode = newPairCode
            integerOnly = PairConfigs.find(newPairCode)?.integerOnly ?: false
            // Read before pair is overwritten, so the order-type rebuild and selection below can
            // tell whether the pair changed.
            val previousPair = pair
            // toString() on a nullable value turns a missing info or id into the text "null".
            pair = (data.info?.pairId).toString()
            baseCurrency = (data.info?.baseCurrency).toString()
            coinSymbol = (data.info?.coinSymbol).toString()
            coinAmount = normalizeDecimal(data.info?.coinBalance)
            availableAmount = normalizeDecimal(data.info?.baseBalance)
            tickSize = if (data.info?.tickSize == null) {
                "0"
            } else {
                (data.info?.tickSize).toString()
            }
            // Scales are looked up by pair id, not by pairCode.
            amountScale = PairPrecision.amountDecimals(pair)
            priceScale = PairPrecision.priceDecimals(pair)
            // A missing or unparseable fee counts as 0. Fees are stored as percentages, so "0.003"
            // becomes 0.300 before SharedHelpers.truncateDecimals.
            btakerfee = formatFeePercent(data.info?.buyTakerFee?.toBigDecimalOrNull())
            stakerfee = formatFeePercent(data.info?.sellTakerFee?.toBigDecimalOrNull())
            bmakerfee = formatFeePercent(data.info?.buyMakerFee?.toBigDecimalOrNull())
            smakerfee = formatFeePercent(data.info?.sellMakerFee?.toBigDecimalOrNull())
            if (side == "Buy") {
                setFeeText(bmakerfee, btakerfee)
            } else {
                setFeeText(smakerfee, stakerfee)
            }
            binding.etAmount.hint =
                "${context?.getString(R.string.amount_coin)} (${coinSymbol.uppercase(Locale.ROOT)})"
            // Set to NONE here; updateHints does not change the price flag, so it stays NONE after
            // any pair load.
            priceTextWatcher = "FLAG_TEXTWATCHER_NONE"

            // Under maintenance the trade group becomes INVISIBLE, which keeps its layout space,
            // and the order types are neither rebuilt nor selected; the book and hints are still
            // refreshed below.
            if (data.info?.isUnderMaintenance == true) {
                val maintenanceCoin = data.info?.coinSymbol
                val maintenanceBase = data.info?.baseCurrency?.uppercase(Locale.ROOT)
                val maintenancePair = "$maintenanceCoin/$maintenanceBase"
                binding.tvMaintenanceBody.text =
                    getString(R.string.desc_coin_under_maintenance, maintenancePair)
                binding.clMaintenance.visibility = View.VISIBLE
                binding.groupTradeEngine.visibility = View.INVISIBLE
            } else {
                binding.clMaintenance.visibility = View.GONE
                binding.groupTradeEngine.visibility = View.VISIBLE
                // "Limit Order" is always position 0. "Market Order" is added only for idr pairs,
                // and "Stop Limit Order" only when the pair supports it and the remote flag is on.
                // Example: a non-idr pair with stop limit gives ["Limit Order", "Stop Limit
                // Order"], with market -1 and stop limit 1.
                if (refreshOrderTypes && previousPair != pair) {
                    selectedIndex = 0
                    stOrderTypeMarket = -1
                    stOrderTypeLimit = -1
                    stOrderTypeStopLimit = -1
                    val orderTypes = ArrayList<String>()
                    orderTypes.add("Limit Order")
                    stOrderTypeLimit = orderTypes.size - 1
                    if (baseCurrency == "idr") {
                        orderTypes.add("Market Order")
                        stOrderTypeMarket = orderTypes.size - 1
                    }
                    if (data.info?.stopLimitSupported == true) {
                        // A remote value that is null counts as off.
                        if (RemoteConfig.stopLimitEnabled.value == true) {
                            orderTypes.add("Stop Limit Order")
                            stOrderTypeStopLimit = orderTypes.size - 1
                        }
                    }
                    val adapter = ArrayAdapter(requireContext(), R.layout.custom_spinner_trade,
                                               orderTypes)
                    binding.snJenis.adapter = adapter
                }
                // A changed pair always selects position 0; otherwise the stored selectedIndex is
                // restored.
                val pairChanged = previousPair != pair
                val formBinding = binding
                // selectOrderType is called directly, so the form updates without waiting for the
                // spinner's listener. If no adapter has been set yet, reading its count throws and
                // the catch falls back to position 0.
                try {
                    if (selectedIndex <= formBinding.snJenis.adapter.count) {
                        val position = if (pairChanged) 0 else selectedIndex
                        formBinding.snJenis.setSelection(position)
                        selectOrderType(position)
                    } else {
                        formBinding.snJenis.setSelection(0)
                        selectOrderType(0)
                    }
                } catch (e: Exception) {
                    formBinding.snJenis.setSelection(0)
                    selectOrderType(0)
                }
            }

            // Refilled before updateHints, so resetInputs prefills from this pair's book and not
            // the previous one.
            bids.clear()
            data.orderBook?.bids?.let { bids.addAll(it) }
            asks.clear()
            data.orderBook?.asks?.let { asks.addAll(it) }
            updateHints()
        }
    }

    /**
     * Returns early when the fragment is detached or its activity is finishing. Otherwise it
     * resets the inputs, writes the balance only for a logged-in user (Buy shows the base balance,
     * using formatRupiah for idr, and Sell shows the coin balance), sets the hints and picks the
     * watcher flags. idr integer-only sets amount NONE and total IDR, other idr sets both IDR, and
     * non-idr sets both NONE.
     */
    fun updateHints() {
        if (activity == null || !isAdded || context == null || requireActivity().isFinishing) return

        resetInputs()

        if (SignInRepository.isLoggedIn()) {
            if (side == "Buy") {
                val avl = if (baseCurrency == "idr") {
                    app.util.SharedHelpers.formatRupiah(availableAmount, pair)
                } else {
                    app.util.SharedHelpers.formatCoinAmount(availableAmount)
                }
                binding.tvBalance.text = "$avl ${baseCurrency.uppercase(Locale.ROOT)}"
            } else {
                binding.tvBalance.text =
                    "${app.util.SharedHelpers.formatCoinAmount(coinAmount)} $coinSymbol"
            }
        }

        // The stop hint is read through currentContext(), while the other hints go through the
        // nullable context.
        binding.etStopLimitOrder.hint =
            currentContext().resources.getString(R.string.hint_stop_limit)
        binding.etPrice.hint =
            context?.getString(R.string.price_idr) + " (${baseCurrency.uppercase(Locale.ROOT)})"
        binding.etTotal.hint =
            context?.getString(R.string.finance_asset_info_total) + " (${baseCurrency.uppercase(Locale.ROOT)})"

        // Set TextWatcher Flags
        if (baseCurrency == "idr") {
            if (integerOnly) {
                amountTextWatcher = "FLAG_TEXTWATCHER_NONE"
                totalTextWatcher = "FLAG_TEXTWATCHER_IDR"
            } else {
                amountTextWatcher = "FLAG_TEXTWATCHER_IDR"
                totalTextWatcher = "FLAG_TEXTWATCHER_IDR"
            }
        } else {
            amountTextWatcher = "FLAG_TEXTWATCHER_NONE"
            totalTextWatcher = "FLAG_TEXTWATCHER_NONE"
        }
    }

    /**
     * "limit" is shown as "Limit" and "market" as "Instant"; any other type, such as "stop_limit",
     * is shown unchanged. A forced switch updates the parent only when orderType differs,
     * case-sensitively, from the previous call; an unforced one always does. previousOrderType is
     * recorded and isUpdatingPair is cleared even when the update is skipped.
     */
    fun updateTitle(forceSwitch: Boolean) {
        titleOrderType = when (orderType) {
            "limit" -> "Limit"
            "market" -> "Instant"
            else -> orderType
        }

        if (!isUpdatingPair) {
            if (forceSwitch) {
                if (!orderType.equals(previousOrderType, ignoreCase = false) && parentFragment is TradeFragment) {
                    val p = parentFragment as TradeFragment
                    if (parentFragment is TradeFragment) {
                        // runWhenAttached is handed the update, so it does not run against a
                        // detached fragment.
                        ViewUtilsKt.runWhenAttached(this, ParentTitleUpdate(p))
                    }
                }
            } else {
                val p = parentFragment as TradeFragment
                if (parentFragment is TradeFragment) {
                    ViewUtilsKt.runWhenAttached(this, ParentTitleUpdate(p))
                }
            }
        }

        previousOrderType = orderType
        isUpdatingPair = false
    }

    /**
     * op 0 steps the price, op 1 the amount and op 2 the stop price; stepDirection 1 steps down
     * and any other value steps up. stopLimitVisible is set to true before any step. Any exception
     * shows the please_check_your_amount toast and leaves the field as it was.
     */
    fun stepValue(op: Int,
                  stepDirection: Int) {
        try {
            stopLimitVisible = true

            when (op) {
                0 -> {
                    binding.etPrice.setText(adjustPrice(binding.etPrice, stepDirection))
                }

                1 -> {
                    // The amount step is 1 when priceScale is 0 or the idr pair is integer-only,
                    // and 0.1 otherwise. Example: "0.5" with direction 1 becomes 0.4 before SharedHelpers.truncateAmount
                    // formats it. A result of zero or less shows "0".
                    val btick: BigDecimal = if (priceScale == 0) {
                        BigDecimal("1.0")
                    } else {
                        if (baseCurrency == "idr") {
                            if (integerOnly) {
                                BigDecimal("1.0")
                            } else {
                                BigDecimal("0.1")
                            }
                        } else {
                            BigDecimal("0.1")
                        }
                    }

                    val amount = if (!TextUtils.isEmpty(binding.etAmount.text.toString())) {
                        // BigDecimal(String) accepts only plain numbers, so text with grouping
                        // separators, such as "1.000,5", throws and triggers the toast.
                        BigDecimal(binding.etAmount.text.toString())
                    } else {
                        BigDecimal.ZERO
                    }
                    val t = if (stepDirection == 1) amount.subtract(btick) else amount.add(btick)
                    if (t > BigDecimal("0.0")) {
                        binding.etAmount.setText(
                            app.util.SharedHelpers.truncateAmount(t.toPlainString(), pairCode))
                    } else {
                        binding.etAmount.setText("0")
                    }
                }

                2 -> {
                    binding.etStopLimitOrder.setText(adjustPrice(binding.etStopLimitOrder,
                                                                 stepDirection))
                }
            }
        } catch (e: Exception) {
            Toast.makeText(context,
                           context?.getString(R.string.please_check_your_amount),
                           Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The position is checked against the limit, market and stop-limit slots in that order; a
     * position that matches none leaves the form unchanged. Market hides and disables the price
     * row, shows the helper row, and shows the total only for idr; limit and stop limit show the
     * price row and differ only in the stop row.
     */
    fun selectOrderType(position: Int) {
        if (position == stOrderTypeLimit) {
            orderType = "limit"
            binding.etPrice.isEnabled = true
            binding.clPrice.visibility = View.VISIBLE
            binding.clHelper.visibility = View.GONE
            binding.clStopLimitOrder.visibility = View.GONE
        } else if (position == stOrderTypeMarket) {
            orderType = "market"

            if (baseCurrency == "idr") {
                binding.etTotal.visibility = View.VISIBLE
            } else {
                binding.etTotal.visibility = View.GONE
            }

            binding.clStopLimitOrder.visibility = View.GONE
            binding.etPrice.isEnabled = false
            binding.clPrice.visibility = View.GONE
            binding.clHelper.visibility = View.VISIBLE
        } else if (position == stOrderTypeStopLimit) {
            orderType = "stop_limit"
            binding.etPrice.isEnabled = true
            binding.clPrice.visibility = View.VISIBLE
            binding.clHelper.visibility = View.GONE
            binding.clStopLimitOrder.visibility = View.VISIBLE
        }
    }

    /**
     * These functions take the component as a parameter, so listener classes can call them with
     * only a reference to the form.
     */
    companion object {
        const val INITIAL_STATE = 0

        /**
         * Percentages are reset only when stop limit was visible before the flip. After
         * debounceDelay the total is worked out from the price and amount (AmountChangeCoroutine).
         */
        fun toggleStopLimit(component: TradeNewComponent) {
            if (component.stopLimitVisible) {
                component.binding.pSellBuy.reset(component.percentages)
            }
            component.stopLimitVisible = !component.stopLimitVisible

            // Cancelling the previous job drops its re-enable step as well, but the new job
            // re-enables the button when it finishes, so rapid toggles collapse into one run.
            component.debounceJob?.cancel()
            component.binding.btnBuySell.isEnabled = false
            // The delay and AmountChangeCoroutine run on Dispatchers.Default; only the re-enable
            // switches to Main, because views must be touched on the main thread.
            component.debounceJob = component.ioScope.launch {
                delay(component.debounceDelay)
                AmountChangeCoroutine(component).run()
                withContext(Dispatchers.Main) {
                    component.binding.btnBuySell.isEnabled = true
                }
            }
        }

        /**
         * Empty marks a request in flight: the button is disabled and loading is shown. Success
         * with null data changes nothing. Failure shows the message if one is present, re-enables
         * the button, hides loading and refreshes orders. Any other result only re-enables the
         * button and hides loading.
         */
        fun handleOrderResult(component: TradeNewComponent,
                              result: ApiResult<*>,
                              mside: String) {
            when (result) {
                is ApiResult.Empty -> {
                    component.binding.btnBuySell.isEnabled = false
                    component.showLoading(true)
                }

                is ApiResult.Success<*> -> {
                    if (result.data != null) {
                        component.binding.btnBuySell.isEnabled = true

                        // Analytics get a price only when the price row is visible, that is for
                        // limit and stop limit; market sends "". For idr pairs the price text is
                        // normalised through parseAmount.
                        val amountActual = if (component.binding.clPrice.visibility == View.VISIBLE) {
                            if (component.baseCurrency == "idr") {
                                app.util.SharedHelpers.parseAmount(
                                    component.binding.etPrice.text.toString()).toString()
                            } else {
                                component.binding.etPrice.text.toString()
                            }
                        } else {
                            ""
                        }

                        val tracker = AnalyticsTracker.Builder<TradeInitParams>(component.currentContext(),
                                                                                "", null, null)
                        tracker.eventName = "ma_trade_init_Pro"
                        tracker.requestValues = RequestValues(
                            TradeInitParams(context = component.currentContext(),
                                            type = component.side,
                                            amount = component.binding.etAmount.text.toString(),
                                            method = component.orderType,
                                            pair = component.pairCode,
                                            price = amountActual),
                            null)
                        tracker.send()

                        EventBus.getDefault().post(AssetDetailDialogLambda(13))
                        EventBus.getDefault().post(NoOpSubscriber())

                        // The message is chosen after the amount is cleared, but it depends only
                        // on orderType and mside. Market orders get a buy or sell wording and
                        // every other type gets the placed-order text.
                        component.binding.etAmount.setText("")
                        val successMessage = if (component.orderType == "market") {
                            if (mside == "Buy") component.resources.getString(R.string.success_purchase)
                            else component.resources.getString(R.string.success_sell)
                        } else {
                            component.resources.getString(R.string.success_placed_order)
                        }

                        ToastHelper.show(component.currentContext(), successMessage,
                                         101, false)
                        component.binding.etAmount.setText(null)
                        component.binding.etTotal.setText(null)
                        component.hideLoading()
                        // Reloads the active pair and the order list, so balances and open orders
                        // reflect the new order.
                        component.viewModel.refresh(component.viewModel.activePair, false, false)
                        component.viewModel.repository.refreshOrders()
                    }
                }

                is ApiResult.Failure -> {
                    result.message?.let { m ->
                        ToastHelper.show(component.currentContext(), m,
                                         104,
                                         true)
                    }
                    component.binding.btnBuySell.isEnabled = true

                    component.hideLoading()
                    // Orders are refreshed on failure as well, so the list shows the server's
                    // state.
                    component.viewModel.repository.refreshOrders()
                }

                else -> {
                    component.binding.btnBuySell.isEnabled = true
                    component.hideLoading()
                }
            }
        }

        /**
         * Examples: "1,25" becomes "1.25", while null and "" both become "0".
         */
        fun normalizeDecimal(value: String?): String {
            return (value?.replace(",", ".") ?: "0").ifEmpty { "0" }
        }

        /**
         * A null value counts as 0. Example: 0.0025 times 100 gives 0.2500 before SharedHelpers.truncateDecimals.
         */
        fun formatFeePercent(value: BigDecimal?): String {
            val ot = value ?: BigDecimal.ZERO
            // BigDecimal keeps the scale through the multiply, so the string passed on carries as
            // many decimals as the input fee.
            return app.util.SharedHelpers.truncateDecimals(8, ot.multiply(BigDecimal(100)).toString())
        }

        /**
         * Checks run in order. The stop field blocks only a stop_limit order whose stop is empty
         * or exactly "0". Next, the total and amount must both be non-empty and not exactly "0",
         * or a field_empty toast names the base currency for Buy or pCode for Sell. Next, the
         * lite-mode suggestion may replace the order with a dialog. Only then is the order sent
         * according to orderType.
         */
        fun submitOrder(component: TradeNewComponent,
                        side: String,
                        pCode: String) {
            val stopLimitValid: Boolean
            // Only the exact text "0" counts as empty, so "0.0" passes.
            if (!TextUtils.isEmpty(component.binding.etStopLimitOrder.text.toString())
                && component.binding.etStopLimitOrder.text.toString() != "0") {
                stopLimitValid = true
            } else if (component.orderType == "stop_limit") {
                ToastHelper.show(component.currentContext(),
                                 component.getString(R.string.stop_limit_field_error),
                                 102,
                                 true)
                stopLimitValid = false
            } else {
                stopLimitValid = true
            }
            if (!stopLimitValid) return

            if (!TextUtils.isEmpty(component.binding.etTotal.text.toString())
                && component.binding.etTotal.text.toString() != "0"
                && !TextUtils.isEmpty(component.binding.etAmount.text.toString())
                && component.binding.etAmount.text.toString() != "0") {
                val totalWithFee = if (component.orderType == "market") {
                    component.binding.etTotal.text.toString()
                } else {
                    try {
                        FeeCalculator.applyFee(component.binding.etTotal.text.toString(), component.takerfee)
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        component.binding.etTotal.text.toString()
                    }
                }

                val total = BigDecimal.valueOf(
                    app.util.SharedHelpers.parseWholeRupiah(component.binding.etTotal.text.toString()))
                val pairData = component.viewModel.pairData
                var suggestLite = false
                if (pairData != null) {
                    val info = pairData.info
                    if (info != null) {
                        val liteSuggested = info.liteSuggested
                        // toBooleanStrictOrNull accepts only the exact text "true", so "True" or
                        // "1" never suggests lite mode.
                        if (liteSuggested?.toBooleanStrictOrNull() == true) {
                            // A missing or unparseable minimum counts as 0, so no non-negative
                            // total is below it. Example: minimum "50000" and a total of 20000
                            // opens the dialog and no order is placed.
                            val liteMinimum = info.liteMinimum?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                            suggestLite = total < liteMinimum
                        }
                    }
                }

                if (suggestLite) {
                    // Buy hands the total to the lite switch and Sell hands the amount.
                    val liteAmount = if (component.side == "Buy") {
                        component.binding.etTotal.text.toString()
                    } else {
                        component.binding.etAmount.text.toString()
                    }
                    ArrayList<Any>()
                    ArrayList<Any>()
                    val title = component.getString(R.string.trading_is_easier_on_lite)
                    val description = component.getString(R.string.dialog_switch_to_lite_description)
                    val descriptionText = TextType(description,
                                                   id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                                                   3)
                    val buttonLabel = component.getString(R.string.switch_to_lite_mode)
                    val switchAction = SwitchToLiteAction(component, liteAmount)
                    val buttons = arrayListOf(ButtonType(id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                                                         buttonLabel, switchAction))
                    val dialogType = DialogType(3,
                                                title = title,
                                                description = descriptionText,
                                                buttons = buttons)
                    val dialog = ActionDialog()
                    dialog.dialogType = dialogType
                    dialog.gravity = 17
                    dialog.onShowListener = null
                    dialog.onDismissListener = null
                    // Shown on the child fragment manager under the tag "switch_to_lite"; the
                    // return stops the order from also being placed.
                    dialog.show(component.childFragmentManager, "switch_to_lite")
                    return
                }

                // Branches on the side parameter, while the lite check above used component.side.
                // Limit passes _buyPrice in both price slots. Stop limit strips underscores from
                // the pair, so "btc_idr" becomes "btcidr", and passes _buyStopPrice as the stop.
                // Market goes through the view model, not the repository. An unknown orderType
                // returns without feedback.
                when (component.orderType) {
                    "limit" -> {
                        if (side == "Buy") {
                            component.viewModel.repository.buyLimit(component.pair, component.amountCoin,
                                                                    component._buyPrice, component._buyPrice,
                                                                    component.orderType)
                            return
                        }
                        component.viewModel.repository.sellLimit(component.pair, component.amountCoin,
                                                                 component._buyPrice, component._buyPrice,
                                                                 component.orderType)
                        return
                    }

                    "stop_limit" -> {
                        if (side == "Buy") {
                            component.viewModel.repository.buyStopLimit(component.pair.replace("_", ""),
                                                                        component.amountCoin,
                                                                        component._buyPrice,
                                                                        component._buyStopPrice,
                                                                        component.orderType)
                            return
                        }
                        component.viewModel.repository.sellStopLimit(component.pair.replace("_", ""),
                                                                     component.amountCoin,
                                                                     component._buyPrice,
                                                                     component._buyStopPrice,
                                                                     component.orderType)
                        return
                    }

                    "market" -> {
                        if (side == "Buy") {
                            // An idr market buy is sized by the total (tvTotal); every other
                            // market order is sized by amountCoin.
                            if (component.baseCurrency == "idr") {
                                component.viewModel.buyMarket(component.pair, component.tvTotal,
                                                              component._buyPrice, component._buyPrice,
                                                              component.orderType)
                                return
                            }
                            component.viewModel.buyMarket(component.pair, component.amountCoin,
                                                          component._buyPrice, component._buyPrice,
                                                          component.orderType)
                            return
                        }
                        component.viewModel.sellMarket(component.pair, component.amountCoin,
                                                       component._buyPrice, component._buyPrice,
                                                       component.orderType)
                        return
                    }

                    else -> return
                }
            }

            // Reached only when the total or the amount is empty or exactly "0".
            if (side == "Buy") {
                ToastHelper.show(component.currentContext(),
                                 component.getString(R.string.field_empty,
                                                     component.baseCurrency.uppercase()),
                                 102,
                                 true)
            } else {
                ToastHelper.show(component.currentContext(),
                                 component.getString(R.string.field_empty,
                                                     pCode.uppercase()),
                                 102,
                                 true)
            }
        }
    }
}
