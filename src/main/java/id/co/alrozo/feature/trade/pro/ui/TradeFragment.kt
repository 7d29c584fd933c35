package id.co.alrozo.feature.trade.pro.ui

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.api4.ApiResult
import app.api4.GeneralModel2
import app.dialog.info.InfoDialogModel
import app.fund.FundUseCase
import app.listeners.ResponseCallback
import app.listeners.VisibilityListener
import app.main2.BaseFragment
import app.market.model.MarketNoticeStatus
import app.market.model.SelectedCoin
import app.market.model.TradeResponse
import app.market4.FavouriteListUseCase
import app.market5.HelperFavourite
import app.prefs.AppSettings
import app.status.model.Asset
import app.trade4.TradeRepositoryImpl
import app.util.ViewFinder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.core.core_common.shared_component.warningboxwithwebview.WarningBoxWithWebview
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeNewComponent
import market.data.MarketResponseHolder
import market.socket.MarketSocketManager
import messages.ChannelPairHolder
import messages.DataChannel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import trade.listeners.BradaRoListLauncher
import trade.listeners.DepthUpdateJob
import trade.listeners.DialogDismissListener
import trade.listeners.ParentFragmentManagerAction
import trade.listeners.RealtimeTradeUpdateJob
import trade.listeners.ShowMoreDialogAction
import trade.listeners.TradeClickListener
import trade.listeners.TradeDataHandler
import trade.listeners.TradeInfoView
import trade.listeners.TradeProViewModel
import trade.listeners.TradeRefreshListener
import trade.listeners.TradeScrollListener
import trade.listeners.TradeStateHandler
import trade.listeners.TradeTabSelectedListener
import trade.listeners.TradeViewModelFactory
import tradeorder.TradeOrderRepository
import ui.binding3.WarningPageBinding

/**
 * The pro mode's trade page, the third page of the pro MainActivity, which creates it by class
 * name. It shows the selected pair's title and market notice, hosts the order form
 * (TradeNewComponent) and the open orders (OpenOrderFragment), and owns the TradeProViewModel the
 * form shares through its parent.
 */
class TradeFragment : BaseFragment<ViewBinding>(), VisibilityListener {

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val REQUEST_NONE = 0
    }

    val tradeViewModel: TradeProViewModel by viewModels {
        TradeViewModelFactory(TradeRepositoryImpl(requireContext(), TradeOrderRepository(requireContext())))
    }

    /** The order form, set once it is added to firstFragment. */
    var tradeNewComponent: TradeNewComponent? = null

    val openOrderFragment = lazy { OpenOrderFragment() }

    /** The sheet that explains a pair's trading warning, opened from the warning box. */
    val tradeDialogs = lazy { TradeInfoView(requireContext()) }

    /** The selected pair as the last trade response gave it. */
    var orderBookConfig: SelectedCoin? = null

    /** The user's assets, used to open the coin detail of the pair's coin. */
    var orderBookItems: List<Asset>? = null

    /** The pair shown now, without underscores, e.g. "btcidr"; null before the first response. */
    var marketType: String? = null

    /** Set by a pull to refresh so the next response rebinds the form. */
    var ignoreFlag = false

    /** Set by a response that must bind the form once more. */
    var refreshNeeded = false

    var pairDetailsLoaded = false
    var pairChanged = false
    var selectedSide = "buy"

    /** The text of the warning box, shown again in the warning sheet. */
    var priceInput: String = ""

    val mainHandler = Handler(Looper.getMainLooper())

    val dismissListener: DialogInterface.OnDismissListener = DialogDismissListener()

    /** Handles the rows of the "other" menu by key. */
    val orderListener = object : ResponseCallback {
        override fun onResponse(spice: GeneralModel2) {
            when (spice.key) {
                "price_alarm" -> BradaRoListLauncher(this@TradeFragment).invoke()
                "see_rating" -> TradeClickListener(this@TradeFragment, 1).onClick(view)
                "favorite" -> {
                    // The label was chosen from the state at opening, so the state is read again.
                    // Favourites are kept by the "COIN/BASE" label (amountInput), as the menu reads them.
                    val pair = tradeViewModel.amountInput.takeUnless { it.isNullOrEmpty() } ?: return
                    if (HelperFavourite.isFavorite(requireContext(), pair)) {
                        FavouriteListUseCase.removeFavourite(requireContext(), pair)
                    } else {
                        FavouriteListUseCase.addFavourite(requireContext(), pair)
                    }
                }
            }
        }
    }

    override fun getScreenName(): String = "tab_trade_pro"

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_trade_pro, null, false)
        // Reports the first required view that the layout lacks.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        return WarningPageBinding(
            view as ConstraintLayout,
            ViewFinder.findChildViewById(R.id.wbTradeWarning, view) as WarningBoxWithWebview? ?: missing(R.id.wbTradeWarning),
            ViewFinder.findChildViewById(R.id.cbTradeInfo, view) as CustomBox? ?: missing(R.id.cbTradeInfo),
            ViewFinder.findChildViewById(R.id.clMarketNotice, view) as ConstraintLayout? ?: missing(R.id.clMarketNotice),
            ViewFinder.findChildViewById(R.id.fcvTradeForm, view) as FragmentContainerView? ?: missing(R.id.fcvTradeForm),
            ViewFinder.findChildViewById(R.id.fcvOpenOrder, view) as FragmentContainerView? ?: missing(R.id.fcvOpenOrder),
            ViewFinder.findChildViewById(R.id.fabScrollTop, view) as FloatingActionButton? ?: missing(R.id.fabScrollTop),
            ViewFinder.findChildViewById(R.id.ibTradeMore, view) as ImageButton? ?: missing(R.id.ibTradeMore),
            ViewFinder.findChildViewById(R.id.ivTradeChart, view) as ImageView? ?: missing(R.id.ivTradeChart),
            ViewFinder.findChildViewById(R.id.ivTradePairIcon, view) as ImageView? ?: missing(R.id.ivTradePairIcon),
            ViewFinder.findChildViewById(R.id.ivMarketNoticeClose, view) as ImageView? ?: missing(R.id.ivMarketNoticeClose),
            ViewFinder.findChildViewById(R.id.nsvTrade, view) as NestedScrollView? ?: missing(R.id.nsvTrade),
            ViewFinder.findChildViewById(R.id.srlTrade, view) as CustomSwipeRefreshLayout? ?: missing(R.id.srlTrade),
            ViewFinder.findChildViewById(R.id.tlTradeSide, view) as TabLayout? ?: missing(R.id.tlTradeSide),
            ViewFinder.findChildViewById(R.id.tvTradePair, view) as TextView? ?: missing(R.id.tvTradePair),
            ViewFinder.findChildViewById(R.id.tvMarketNotice, view) as TextView? ?: missing(R.id.tvMarketNotice),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding as WarningPageBinding

        if (savedInstanceState == null) {
            val form = TradeNewComponent()
            childFragmentManager.commit {
                replace(binding.firstFragment.id, form)
                replace(binding.secondFragment.id, openOrderFragment.value)
            }
            // The commit runs later, so the lookup below does not find the form yet.
            tradeNewComponent = form
        }
        tradeNewComponent = childFragmentManager.findFragmentById(binding.firstFragment.id) as? TradeNewComponent
            ?: tradeNewComponent

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.global_buy))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.global_sell))
        binding.tabLayout.addOnTabSelectedListener(TradeTabSelectedListener(this))

        binding.closeImage.setOnClickListener(TradeClickListener(this, 0))
        binding.iconImage.setOnClickListener(TradeClickListener(this, 1))
        binding.floatingButton.setOnClickListener(TradeClickListener(this, 2))
        // The scroll-to-top button hides while the open orders are in view.
        binding.scrollView.setOnScrollChangeListener(TradeScrollListener(this))
        val showPairs = ParentFragmentManagerAction(this)
        binding.titleText.setOnClickListener { showPairs(it) }
        val showMore = ShowMoreDialogAction(this)
        binding.backButton.setOnClickListener { showMore(it) }
        binding.swipeRefresh.setOnRefreshListener(TradeRefreshListener(this))

        val stateHandler = TradeStateHandler(this)
        tradeViewModel.usecase.tickerData.observe(viewLifecycleOwner, Observer { result ->
            @Suppress("UNCHECKED_CAST")
            stateHandler(Pair(result as ApiResult<TradeResponse?>, null))
            // A pair loaded while the page is shown takes its own realtime channels.
            if (isResumed && MarketSocketManager.currentPair != realtimePair) onShow()
        })
        val dataHandler = TradeDataHandler(this)
        FundUseCase.balanceResult.observe(viewLifecycleOwner, Observer { dataHandler(it) })

        // With no pair chosen yet (the page opened from its tab), BTC/IDR, the pair the realtime
        // channels (MarketSocketManager.currentPair) and the order book's coin (baseAsset) start at.
        tradeViewModel.loadPairData(tradeViewModel.lastSymbol ?: "btc_idr", true, true)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The pair (label) and side (value, "Buy" or "Sell") that the pro market detail's buy and sell
     * buttons post before they bring the main screen to this page: the side's tab is chosen and the
     * pair and its open orders are loaded, as a pull to refresh loads them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: InfoDialogModel) {
        val pair = event.label
        if (pair.isNullOrEmpty() || view == null) return
        (binding as WarningPageBinding).tabLayout.getTabAt(if (event.value == "Sell") 1 else 0)?.select()
        ignoreFlag = true
        tradeViewModel.loadPairData(pair, true, true)
        openOrderFragment.value.syncCheckbox()
    }

    /** A pair picked over this page, in the title's sheet (MarketSearchDialog) or on an open order (PairSwitchHandler): it is loaded. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MarketResponseHolder) {
        if (isResumed) tradeViewModel.loadPairData(event.marketResponse.id, true, true)
    }

    /**
     * A price tapped in the order book beside the form (OrderItemClickListener): the form's price takes it, written as resetInputs writes the book's,
     * through the price watcher, which another field's focus has taken off (TradeFocusListener, FieldFocusListener) and which is put back on for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: app.holder.TextHolder) {
        val form = tradeNewComponent?.takeIf { isResumed && it.view != null } ?: return
        val watcherOff = listOf(form.binding.etAmount, form.binding.etTotal, form.binding.etStopLimitOrder).any { it.hasFocus() }
        if (watcherOff) form.binding.etPrice.addTextChangedListener(form.priceWatcher)
        form.binding.etPrice.setText(if (form.integerOnly) event.text else app.util.SharedHelpers.formatPrice(event.text, form.pairCode, false))
        if (watcherOff) form.binding.etPrice.removeTextChangedListener(form.priceWatcher)
    }

    override fun onDestroyView() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /** Runs the block only while the view and its binding exist. */
    fun interactBindingSafety(block: () -> Unit) {
        if (isAdded && view != null && binding != null) {
            block()
        }
    }

    /** Reloads the selected pair, as the page does after an order was placed. */
    fun submitTradeEvent() {
        refreshNeeded = true
        tradeViewModel.loadPairData(tradeViewModel.lastSymbol, true, true)
    }

    /** The notice text in the app language: Indonesian for "id", English otherwise. */
    fun getLocalizedDescription(status: MarketNoticeStatus?): String {
        val message = status?.marketNoticeMessage
        return if (AppSettings.getLanguage2(requireContext()) == "id") {
            message?.textId ?: ""
        } else {
            message?.textEn ?: ""
        }
    }

    /** Colours the side tab's indicator: green for buy (position 0), red for sell. */
    fun updateIndicatorColor(position: Int) {
        val binding = binding as? WarningPageBinding ?: return
        val color = if (position == 1) R.color.ds_red else R.color.ds_green
        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), color))
    }

    /** The pair loaded as its realtime channels name it, e.g. "btcidr". */
    private val realtimePair: String get() = tradeViewModel.lastSymbol.orEmpty().replace("_", "").lowercase()

    /** Resumed only as the pager's page on screen, after another screen may have taken the realtime channels. */
    override fun onResume() {
        super.onResume()
        onShow()
    }

    /** Shown by the pro main screen's pager: the pair's order book and trades come realtime (MarketSocketManager's trade screen). */
    override fun onShow() {
        MarketSocketManager.subscribeForActivity(requireContext(), realtimePair, "FLAG_CURRENT_ACTIVITY_TRADE")
    }

    /** The pair's order book, which the order book's rows observe. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChannelPairHolder) {
        if (event.channel == "market:order-book-$realtimePair") DepthUpdateJob(tradeViewModel, event.data).run()
    }

    /** The pair's trades, whose last price the order book shows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DataChannel) {
        if (event.channel == "market:trade-activity-$realtimePair") RealtimeTradeUpdateJob(tradeViewModel, event.data).run()
    }

    override fun onHide() {}
}
