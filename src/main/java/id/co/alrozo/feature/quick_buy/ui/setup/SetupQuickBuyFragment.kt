/*
 * Runs the quick-buy setup screen, where the user types a rupiah purchase amount. The fragment
 * stores that amount in the activity-scoped QuickBuyViewModel, checks it against the order book's
 * minimum and maximum, adds the deposit and trading fees, and fills in the matching asset amount.
 * onViewCreated starts the pair detail, market detail and pending-purchase requests, and wires
 * LiveData observers and click and focus listeners to handler classes that receive this fragment.
 * onResume re-attaches the text watchers and refreshes pending purchases. createBinding builds the
 * view binding by hand, and the welcome header is inflated from a ViewStub on first use. Realtime
 * trade messages arrive through EventBus between onStart and onDestroy and go to the view model
 * when their channel matches the current pair.
 */
package id.co.alrozo.feature.quick_buy.ui.setup

import amountinput.AmountTextWatcher
import amountinput.TradeMath
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.api4.ApiResult
import api.GeneralModel
import app.main2.BaseFragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import app.util.SharedHelpers
import ui.binding5.HeaderBinding
import ui.binding5.SetupQuickBuyBinding
import app.quickbuy2.BackClickListener
import handlers.DetailStateHandler
import app.quickbuy2.FaqClickListener
import app.quickbuy2.FirstFieldFocusListener
import app.quickbuy2.HistoryClickListener
import app.quickbuy2.LastPriceHandler
import app.quickbuy2.MaintenanceEstimateClick
import app.quickbuy2.PaymentListStateHandler
import app.quickbuy2.PaymentMethodPickerClick
import app.quickbuy2.PendingListClickListener
import app.quickbuy2.SecondFieldFocusListener
import app.quickbuy2.SetupStateHandler
import app.quickbuy2.SubmitDirectBuyClick
import id.co.alrozo.core.core_common.shared_component.accordions.CustomAccordion
import id.co.alrozo.core.core_common.shared_component.cardguide.CardGuideComponent
import id.co.alrozo.core.core_common.shared_component.dca.NominalSuggestionComponent
import id.co.alrozo.core.core_common.shared_component.edittexts.FormattedEditText
import id.co.alrozo.core.core_common.shared_component.step_guide.ZalviRaComponent
import id.co.alrozo.quick_buy.R
import io.supercharge.shimmerlayout.ShimmerLayout
import java.math.BigDecimal
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.market5.CoinLookup
import messages.DataChannel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import showcase.ShowcaseChain
import app.zalvira.ZalviRaModel
import util.setSafeClickListener
import quickbuy3.QuickBuyDetailCallback
import quickbuy3.QuickBuyViewModel
import id.co.alrozo.R as AppR

class SetupQuickBuyFragment : BaseFragment<SetupQuickBuyBinding>() {

    /**
     * Scoped to the host activity, so the same instance, with its price, quantity and selected
     * pair, is shared with that activity's other fragments and outlives this view being rebuilt.
     */
    val viewModel: QuickBuyViewModel by activityViewModels()

    // One welcome for each view: a view made anew, as on return from the confirmation, inflates
    // its own stub.
    private val welcomeBindings = WeakHashMap<SetupQuickBuyBinding, HeaderBinding>()

    // Inflated from the current view's stub on first access.
    val welcomeBinding: HeaderBinding get() = welcomeBindings.getOrPut(binding) {
        // A ViewStub leaves its parent when inflated, so a second inflate on the same stub would
        // fail; the map limits it to one call per binding.
        val view = binding.vsQuickBuyWelcomeBinding.inflate()

        // Turns a missing child into an exception naming the resource, instead of leaving a
        // binding field null.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val lavQuickBuyAsset = requireChild<LottieAnimationView>(R.id.lavQuickBuyAsset)
        val tvDescSetupQuickBuy = requireChild<TextView>(R.id.tvDescSetupQuickBuy)
        val tvLearnMoreQuickBuy = requireChild<TextView>(R.id.tvLearnMoreQuickBuy)
        val tvTitleQuickBuy = requireChild<TextView>(R.id.tvTitleQuickBuy)
        val tvTitleSetupQuickBuy = requireChild<TextView>(R.id.tvTitleSetupQuickBuy)
        // The inflated view is cast to ConstraintLayout, so the stub's layout must have one at its
        // top.
        HeaderBinding(
            view as ConstraintLayout,
            lavQuickBuyAsset,
            tvDescSetupQuickBuy,
            tvLearnMoreQuickBuy,
            tvTitleQuickBuy,
            tvTitleSetupQuickBuy
        )
    }

    val showcaseChain: ShowcaseChain by lazy {
        ShowcaseChain()
    }

    /**
     * Cancelled in onDestroy, where any exception from the cancel is caught and discarded.
     */
    var pendingJob: Job? = null
    var pairCode = 0
    var active = false
    var eventTracker: GeneralModel? = null
    /**
     * Starts empty and is passed as it stands to TradeMath.calculateAssetAmount in
     * onAmountChanged.
     */
    var currency: String = ""
    var pairName: String = ""
    val idrWatcherFlag = "FLAG_TEXTWATCHER_IDR"
    val noneWatcherFlag = "FLAG_TEXTWATCHER_NONE"

    /**
     * True while a suggestion tap is being written into the purchase field; taps that arrive
     * meanwhile are dropped.
     */
    var suggestionPending = false
    var isLoaded = false
    var suggestionJob: Job? = null

    val stepItems = arrayListOf<ZalviRaModel>()

    val nominalSuggestionListener =
        object : NominalSuggestionComponent.NominalComponentCallback {
            override fun onSuggestionSelected(nominal: String) {
                if (suggestionPending) return

                // Cancels any earlier write before starting a new one, so only the newest tap's
                // nominal reaches the field.
                suggestionJob?.cancel()
                suggestionPending = true

                // lifecycleScope runs on the main thread, which setText needs; the text change
                // fires the watcher that addTextWatchers put on etPurchaseAmount, the same path
                // typed input takes.
                suggestionJob = lifecycleScope.launch {
                    binding.etPurchaseAmount.setText(nominal)
                    suggestionPending = false
                }
            }
        }

    /**
     * Attached to etPurchaseAmount by addTextWatchers and built on PurchaseAmountInputListener;
     * being lazy, one instance serves every add and remove.
     */
    val assetTextWatcher by lazy {
        AmountTextWatcher(PurchaseAmountInputListener(this))
    }

    /**
     * Attached to etAssetAmount and built on AssetAmountInputListener; the single lazy instance
     * lets removeTextChangedListener find the one added earlier.
     */
    val purchaseTextWatcher by lazy {
        AmountTextWatcher(AssetAmountInputListener(this))
    }

    val scope = CoroutineScope(Job() + Dispatchers.Default)

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val INDEX = 0
        const val INITIAL_STATE = 0
    }

    /**
     * While loading, the shimmer takes the place of the asset icon and last price, and
     * setInputEnabled(false) locks both amount fields and hides the suggestion row; passing false
     * undoes each of these steps.
     */
    fun setLoadingState(loading: Boolean) {
        with(binding) {
            if (loading) {
                shimmerLastPrice.startShimmerAnimation()
                shimmerLastPrice.visibility = View.VISIBLE
                ivAsset.visibility = View.GONE
                tvCoinLastPrice.visibility = View.GONE
                setInputEnabled(false)
            } else {
                shimmerLastPrice.stopShimmerAnimation()
                shimmerLastPrice.visibility = View.GONE
                ivAsset.visibility = View.VISIBLE
                tvCoinLastPrice.visibility = View.VISIBLE
                setInputEnabled(true)
            }
        }
    }

    /**
     * marketData is read once, so the items and their styling come from the same value.
     */
    fun updateAssetOptions() {
        val marketData = viewModel.loadMarketData
        // The config's suggested amounts become the row's items; a tap fills the purchase amount.
        binding.nominalSuggestion.setSuggestions(marketData, nominalSuggestionListener)
        binding.nominalSuggestion.styleItems(marketData)
    }

    /**
     * Receives the purchase field's text. The parsed value is stored as viewModel.price before
     * validation, so it is kept even when invalid; the asset field is only rewritten when
     * validateAmount passes.
     */
    fun onAmountChanged(s: String) {
        try {
            val price = SharedHelpers.parseWholeRupiah(s).toString()
            viewModel.price = price
            if (validateAmount()) {
                // calculateTotalAmount reads viewModel.price, so it must run after the assignment
                // above.
                val totalAmount = calculateTotalAmount()
                val resultAssetAmount =
                    TradeMath.calculateAssetAmount(price, totalAmount, currency)
                // The asset amount is cut to at most 8 decimal places rather than rounded, and the
                // same formatted text goes to the view model and to etAssetAmount.
                viewModel.quantity = SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, resultAssetAmount))
                // This setText fires the watcher that addTextWatchers put on etAssetAmount.
                binding.etAssetAmount.setText(SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, resultAssetAmount)))
            }
        } catch (exception: Exception) {
            // Unparseable input leaves the fields unchanged.
        }
    }

    /**
     * Combines the selected payment method's deposit fee with the order book's trading fees and
     * the purchase amount; any missing or unparseable fee counts as zero.
     */
    fun calculateTotalAmount(): String {
        val selectedBank = viewModel.selectedPair
        // A "fixed" fee is used as given; any other feeType, null included, is treated as a
        // percentage of the price.
        val depositFee = if (selectedBank?.feeType == "fixed") {
            viewModel.selectedPair?.depositFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        } else {
            // Example: price "100000" and depositFee "0.5" give 100000 × 0.5 / 100 = 500.0.
            // Dividing by 100 always terminates, so only an unparseable price reaches the catch
            // and yields "0.00"; a null depositFee gives "0".
            val tmpFee = viewModel.selectedPair?.depositFee?.let {
                val fee = BigDecimal(it)
                try {
                    val amount = BigDecimal(viewModel.price).multiply(fee)
                        .divide(BigDecimal(100))
                    amount.toPlainString()
                } catch (exception: Exception) {
                    "0.00"
                }
            } ?: "0"

            // The percentage fee goes through parseWholeRupiah, the same parser used on typed
            // input, before it becomes a BigDecimal.
            BigDecimal.valueOf(SharedHelpers.parseWholeRupiah(tmpFee))
        }
        // The three trading fees come from the order book state's zendaTixList; a null state or
        // list makes all three zero.
        val fee = viewModel.orderBookStateLive.value
        val zendaTixList = fee?.zendaTixList
        val takerFee = zendaTixList?.takerTradingFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val cfxFee = zendaTixList?.cfxFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val taxFee = zendaTixList?.taxFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val purchaseAmount = viewModel.price.toBigDecimalOrNull() ?: BigDecimal.ZERO
        return TradeMath.calculateTotal(
            depositFee,
            takerFee,
            cfxFee,
            taxFee,
            purchaseAmount
        )
    }

    /**
     * The asset field keeps its inactive background in both states, so only its enabled flag
     * changes; the purchase field and payment method switch backgrounds.
     */
    fun setInputEnabled(enabled: Boolean) {
        with(binding) {
            if (enabled) {
                llInputAmount.setBackgroundResource(R.drawable.bg_layout_input_amount_edittext)
                llInputAssetAmount.setBackgroundResource(AppR.drawable.selector_input_field_inactive_disabled)
                clPaymentMethod.setBackgroundResource(AppR.drawable.bg_wallet_pro_filter_trx_type)
                nominalSuggestion.visibility = View.VISIBLE
            } else {
                llInputAmount.setBackgroundResource(AppR.drawable.selector_input_field_inactive_disabled)
                llInputAssetAmount.setBackgroundResource(AppR.drawable.selector_input_field_inactive_disabled)
                clPaymentMethod.setBackgroundResource(AppR.drawable.selector_input_field_inactive_disabled)
                nominalSuggestion.visibility = View.GONE
            }

            etAssetAmount.isEnabled = enabled
            etPurchaseAmount.isEnabled = enabled
        }
    }

    // Java reads the two watchers through the properties' own getters (getPurchaseTextWatcher(),
    // getAssetTextWatcher()).

    /**
     * Called from both onViewCreated and onResume. Each call hands the same lazily built watcher
     * instances to addTextChangedListener, each taken off first, so that a field holds its watcher once.
     */
    fun addTextWatchers() {
        // etPurchaseAmount gets assetTextWatcher and etAssetAmount gets purchaseTextWatcher; each
        // remove must name the same field and watcher as its add, or that watcher would end up
        // attached twice.
        binding.etPurchaseAmount.removeTextChangedListener(assetTextWatcher)
        binding.etPurchaseAmount.addTextChangedListener(assetTextWatcher)
        binding.etAssetAmount.removeTextChangedListener(purchaseTextWatcher)
        binding.etAssetAmount.addTextChangedListener(purchaseTextWatcher)
    }

    /**
     * True shows only the select prompt; false hides the prompt and shows the chosen method's
     * icon, type and name.
     */
    fun setContentVisibility(noPaymentMethod: Boolean) {
        with(binding) {
            tvSelectPaymentMethod.visibility = if (noPaymentMethod) View.VISIBLE else View.GONE
            cvIcon.visibility = if (noPaymentMethod) View.GONE else View.VISIBLE
            tvPaymentType.visibility = if (noPaymentMethod) View.GONE else View.VISIBLE
            tvPaymentName.visibility = if (noPaymentMethod) View.GONE else View.VISIBLE
        }
    }

    /**
     * The icon is made visible whatever the argument; hasPending only picks the badged or plain
     * drawable, resolved with the current context's theme.
     */
    fun updateDepositPendingIcon(hasPending: Boolean) {
        with(binding) {
            ivDepositPending.visibility = View.VISIBLE
            if (hasPending) {
                ivDepositPending.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_deposit_pending_badge, requireContext().theme)
                )
            } else {
                ivDepositPending.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_deposit_pending, requireContext().theme)
                )
            }
        }
    }

    /**
     * viewModel.validateOrder decides validity; this method reflects the result in the fields,
     * error texts and buy button, and returns it.
     */
    fun validateAmount(): Boolean {
        if (viewModel.validateOrder()) {
            binding.llInputAmount.setBackgroundResource(R.drawable.bg_layout_input_amount_edittext)
            binding.tvQuickBuyIdrError.visibility = View.GONE
            binding.llInputAssetAmount.setBackgroundResource(AppR.drawable.selector_input_field_inactive_disabled)
            binding.tvQuickBuyAssetError.visibility = View.GONE
            // The button also needs a non-empty isOrderValid whose first entry is not under
            // maintenance; toBoolean is true only for the text "true" in any case, so a null flag
            // counts as not in maintenance.
            binding.btnBuy.isEnabled =
                !viewModel.isOrderValid.isNullOrEmpty() &&
                    !viewModel.isOrderValid?.firstOrNull()?.isMaintenance.toBoolean()
        } else {
            binding.llInputAmount.setBackgroundResource(AppR.drawable.bg_wallet_error_field_default)
            binding.tvQuickBuyIdrError.visibility = View.VISIBLE
            binding.btnBuy.isEnabled = false
            // Only the message text is picked here, with the minimum checked first. Price 5000
            // with minimumBuy 10000 gives the minimum message. A null limit compares against 0, so
            // a null maximumBuy makes any positive price take the maximum message. If neither
            // check holds, the earlier text stays.
            if (viewModel.price.toBigDecimal() < BigDecimal(viewModel.orderBookStateLive.value?.minimumBuy ?: 0)) {
                binding.tvQuickBuyIdrError.text = resources.getString(
                    R.string.quick_buy_warning_minimum_purchase,
                    SharedHelpers.formatRupiah(viewModel.orderBookStateLive.value?.minimumBuy.toString(), null)
                )
            } else if (viewModel.price.toBigDecimal() > BigDecimal(viewModel.orderBookStateLive.value?.maximumBuy ?: 0)) {
                binding.tvQuickBuyIdrError.text = resources.getString(
                    R.string.quick_buy_warning_maximum_purchase,
                    SharedHelpers.formatRupiah(viewModel.orderBookStateLive.value?.maximumBuy.toString(), null)
                )
            }
            return false
        }
        return true
    }

    /**
     * Pairs with onStart: the EventBus subscription is dropped only here, so it stays active while
     * the fragment is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            pendingJob?.cancel()
        } catch (e: Exception) {

        }

        if (EventBus.getDefault().isRegistered(this@SetupQuickBuyFragment)) {
            EventBus.getDefault().unregister(this@SetupQuickBuyFragment)
        }
    }

    /**
     * With EventBus's default thread mode this runs on whichever thread posted the event.
     */
    @Subscribe
    fun onMessageEvent(event: DataChannel) {
        val channel = event.channel

        // Example: currentPair "BTC_IDR" becomes "btcidr", so the expected channel is
        // "market:trade-activity-btcidr"; a null pair puts the text "null" in the channel name.
        val currentPairFormatted = if (viewModel.currentPair != null) {
            viewModel.currentPair?.replace("_", "")?.lowercase()
        } else {
            null
        }

        val asset = "market:trade-activity-$currentPairFormatted"

        // Channels are compared ignoring case, and an empty payload is not passed on.
        if (channel.equals(asset, ignoreCase = true) && event.data.isNotEmpty()) {
            viewModel.parseRealtimeTrade(event.data)
        }
    }

    /**
     * Runs on every return to the foreground, the first one included, which comes after
     * onViewCreated; the watchers and the pending-purchase fetch are repeated, and the observer is
     * tied to the view's lifecycle.
     */
    override fun onResume() {
        super.onResume()

        addTextWatchers()
        viewModel.fetchPendingQuickBuy()
        viewModel.tradeStateLive.observe(viewLifecycleOwner, PaymentListStateHandler(this))
    }

    override fun onStart() {
        super.onStart()

        // EventBus throws when a subscriber is registered twice; after onStop the fragment is
        // still registered, so onStart checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Two spellings of one pair: symbol "btc" gives pairName "btcidr" for the requests below
        // and "btc_idr" as the CoinLookup key.
        pairName = "${viewModel.currentSymbol}idr"

        pairCode = CoinLookup.getCoinLimit("${viewModel.currentSymbol}_idr")

        // Steps are numbered 1 to 3; the third step's title and description take the symbol in
        // upper case.
        stepItems.addAll(
            listOf(
                ZalviRaModel(
                    1,
                    AppR.drawable.ic_quick_buy_stepper_1,
                    getString(R.string.quick_buy_stepper_1_title),
                    getString(R.string.quick_buy_stepper_1_desc)
                ),
                ZalviRaModel(
                    2,
                    AppR.drawable.ic_quick_buy_stepper_2,
                    getString(R.string.quick_buy_stepper_2_title),
                    getString(R.string.quick_buy_stepper_2_desc)
                ),
                ZalviRaModel(
                    3,
                    AppR.drawable.ic_quick_buy_stepper_3,
                    getString(R.string.quick_buy_stepper_3_title, viewModel.currentSymbol.uppercase()),
                    getString(R.string.quick_buy_stepper_3_desc, viewModel.currentSymbol.uppercase())
                )
            )
        )

        with(viewModel) {
            // Set to Loading before the request starts, so the observer added below first sees
            // Loading rather than an older result.
            detailState.value = ApiResult.Loading()
            // Inside with, this is the view model, so QuickBuyDetailCallback receives the view
            // model and not the fragment.
            repository.fetchPairDetail(
                pairName,
                QuickBuyDetailCallback(this)
            )

            fetchMarketDetail(pairName)
            fetchPendingQuickBuy()

            // All four observers use viewLifecycleOwner, so they are removed when this view is
            // destroyed; each handler receives the fragment.
            detailStateLive.observe(viewLifecycleOwner, DetailStateHandler(this@SetupQuickBuyFragment))
            realtimeStateLive.observe(viewLifecycleOwner, androidx.lifecycle.Observer(SetupStateHandler(this@SetupQuickBuyFragment)))
            tradeStateLive.observe(viewLifecycleOwner, PaymentListStateHandler(this@SetupQuickBuyFragment))
            pairUpdates.observe(viewLifecycleOwner, androidx.lifecycle.Observer(LastPriceHandler(this@SetupQuickBuyFragment)))
        }

        addTextWatchers()

        binding.run {
            // Reading welcomeBinding here inflates the welcome stub for the current view.
            welcomeBinding.tvLearnMoreQuickBuy.setSafeClickListener(FaqClickListener(this@SetupQuickBuyFragment))
            ivBack.setSafeClickListener(BackClickListener(this@SetupQuickBuyFragment))
            ivDepositPending.setSafeClickListener(
                PendingListClickListener(this@SetupQuickBuyFragment)
            )
            ivHistoryQuickBuy.setSafeClickListener(HistoryClickListener(this@SetupQuickBuyFragment))

            etPurchaseAmount.setOnFocusChangeListener(FirstFieldFocusListener(this@SetupQuickBuyFragment))

            etAssetAmount.setOnFocusChangeListener(SecondFieldFocusListener(this@SetupQuickBuyFragment))

            clPaymentMethod.setSafeClickListener(PaymentMethodPickerClick(this@SetupQuickBuyFragment))

            // SubmitDirectBuyClick receives the binding of the current view.
            btnBuy.setSafeClickListener(SubmitDirectBuyClick(this@SetupQuickBuyFragment, binding))

            tvMaintenance.setSafeClickListener(MaintenanceEstimateClick(this@SetupQuickBuyFragment))
        }
    }

    override fun createBinding(): SetupQuickBuyBinding {
        // Inflated with no parent and not attached to one, then every id is checked before the
        // binding is built.
        val view = layoutInflater.inflate(R.layout.fragment_setup_quick_buy, null, false)

        // Every view is looked up in layout order; the first missing one aborts inflation.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Lookups whose result is discarded still check that the view exists, so a layout lacking
        // any of them fails here too.
        val accordionFaq = requireChild<CustomAccordion>(R.id.accordionFaq)
        requireChild<AppBarLayout>(R.id.appBarLayout)
        val btnBuy = requireChild<Button>(R.id.btnBuy)
        val cardGuide = requireChild<CardGuideComponent>(R.id.cardGuide)
        val clPaymentMethod = requireChild<ConstraintLayout>(R.id.clPaymentMethod)
        val clQuickBuy = requireChild<ConstraintLayout>(R.id.clQuickBuy)
        requireChild<ConstraintLayout>(R.id.clQuickBuySetup)
        requireChild<CollapsingToolbarLayout>(R.id.collapseActionView)
        // The root is cast to CoordinatorLayout, so the layout's top element must be one.
        val root = view as CoordinatorLayout
        val cvIcon = requireChild<CardView>(R.id.cvIcon)
        val etAssetAmount = requireChild<FormattedEditText>(R.id.etAssetAmount)
        val etPurchaseAmount = requireChild<FormattedEditText>(R.id.etPurchaseAmount)
        requireChild<Barrier>(R.id.glQuickBuyIdrPurchase)
        val ivArrow = requireChild<ImageView>(R.id.ivArrow)
        val ivAsset = requireChild<ImageView>(R.id.ivAsset)
        val ivBack = requireChild<ImageView>(R.id.ivBack)
        val ivDepositPending = requireChild<ImageView>(R.id.ivDepositPending)
        val ivHistoryQuickBuy = requireChild<ImageView>(R.id.ivHistoryQuickBuy)
        val ivPaymentMethod = requireChild<ImageView>(R.id.ivPaymentMethod)
        requireChild<ImageView>(R.id.ivWaitingForPayment)
        requireChild<LinearLayout>(R.id.llFaq)
        val llInputAmount = requireChild<LinearLayout>(R.id.llInputAmount)
        val llInputAssetAmount = requireChild<LinearLayout>(R.id.llInputAssetAmount)
        requireChild<LinearLayout>(R.id.llTrailingIcons)
        val llWaitingPayment = requireChild<LinearLayout>(R.id.llWaitingPayment)
        val nominalSuggestion = requireChild<NominalSuggestionComponent>(R.id.nominalSuggestion)
        requireChild<NestedScrollView>(R.id.scrollQuickBuy)
        val shimmerLastPrice = requireChild<ShimmerLayout>(R.id.shimmerLastPrice)
        val zalviRa = requireChild<ZalviRaComponent>(R.id.zalviRa)
        requireChild<Toolbar>(R.id.toolbar)
        val tvAsset = requireChild<TextView>(R.id.tvAsset)
        val tvCoinLastPrice = requireChild<TextView>(R.id.tvCoinLastPrice)
        val tvCountWaitingForPayment = requireChild<TextView>(R.id.tvCountWaitingForPayment)
        val tvFaqTitle = requireChild<TextView>(R.id.tvFaqTitle)
        val tvIdr = requireChild<TextView>(R.id.tvIdr)
        val tvLearnMoreFaq = requireChild<TextView>(R.id.tvLearnMoreFaq)
        val tvMaintenance = requireChild<TextView>(R.id.tvMaintenance)
        val tvPaymentName = requireChild<TextView>(R.id.tvPaymentName)
        val tvPaymentType = requireChild<TextView>(R.id.tvPaymentType)
        val tvQuickBuyAssetError = requireChild<TextView>(R.id.tvQuickBuyAssetError)
        val tvQuickBuyIdrError = requireChild<TextView>(R.id.tvQuickBuyIdrError)
        val tvSelectPaymentMethod = requireChild<TextView>(R.id.tvSelectPaymentMethod)
        val tvTitleAsset = requireChild<TextView>(R.id.tvTitleAsset)
        requireChild<TextView>(R.id.tvTitleNominalPurchase)
        requireChild<TextView>(R.id.tvTitlePaymentMethod)
        requireChild<TextView>(R.id.tvWaitingForPayment)
        requireChild<View>(R.id.viewDivider)
        requireChild<View>(R.id.viewDivider2)
        val vsQuickBuyWelcomeBinding = requireChild<ViewStub>(R.id.vsQuickBuyWelcomeBinding)

        // Arguments are positional and must follow SetupQuickBuyBinding's constructor order; views
        // that were only checked above are not passed.
        return SetupQuickBuyBinding(
            root, accordionFaq, btnBuy,
            cardGuide, clPaymentMethod, clQuickBuy, cvIcon, etAssetAmount,
            etPurchaseAmount, ivArrow, ivAsset, ivBack, ivDepositPending,
            ivHistoryQuickBuy, ivPaymentMethod, llInputAmount, llInputAssetAmount, llWaitingPayment,
            nominalSuggestion, shimmerLastPrice, zalviRa, tvAsset,
            tvCoinLastPrice, tvCountWaitingForPayment, tvFaqTitle, tvIdr, tvLearnMoreFaq,
            tvMaintenance, tvPaymentName, tvPaymentType, tvQuickBuyAssetError, tvQuickBuyIdrError,
            tvSelectPaymentMethod, tvTitleAsset, vsQuickBuyWelcomeBinding
        )
    }
}
