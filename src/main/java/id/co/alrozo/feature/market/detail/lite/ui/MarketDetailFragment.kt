/*
 * Shows the detail screen for one market pair. It builds the view binding by hand, loads the
 * pair's market data and chart through the activity-scoped view model, and routes live socket
 * messages into that view model. onViewCreated reads the pair id from viewModel.timeframe, fills
 * fixed fields from MarketCache, starts loadMarketDetail and loadChart, and attaches observer
 * helpers that write results back into this fragment. While the fragment is resumed it subscribes
 * the socket to the pair, unless stored preferences turn realtime off. EventBus delivers DataBox
 * and DataChannelPair messages between onStart and onDestroy; each is checked against the socket's
 * current activity flag and then processed on the IO dispatcher.
 */
package id.co.alrozo.feature.market.detail.lite.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.api4.ApiResult
import app.main2.BaseFragment
import chart.model.ChartData
import chart.model.ChartInterval
import chart.model.DefaultChartNumberFormatter
import app.chart.time.ChartTimeUtils
import chat.startChat
import app.market5.CoinLookup
import app.direction.DownDirection
import config.RemoteConfigFetcher
import app.buttons.FragmentMarketDetailBinding
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.core.core_common.shared_component.textview.RealtimeTextview
import id.co.alrozo.core.core_common.shared_component.warningboxwithwebview.WarningBoxWithWebview
import id.co.alrozo.detail_lite.R
import id.co.alrozo.lib.lib_chart.chart.ChartView
import market.MarketResponse2
import market.detail.callbacks.ChartListObserver
import app.market4.MarketCache
import app.market2.ChartItemSelectListener
import app.market2.processChartRealtime
import app.market2.DcaEnabledHandler
import app.market2.MarketActionClickHandler
import app.market2.MarketChartStateHandler
import app.market2.MarketClickHandler
import app.market2.MarketDetailBindingAction
import app.market2.loadMarketDetail
import app.market2.MarketDetailStateHandler
import app.market2.MarketScrollListener
import app.market2.PairPriceUpdater
import app.market2.PlaceholderView
import app.market2.BradaRoEnabledHandler
import app.market2.processRealtimeData
import messages.DataBox
import messages.DataChannelPair
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import preferences.UserPreferences
import app.prefs.AppSettings
import app.prefs.SessionState
import database2.PrefsHelper
import market.socket.MarketSocketManager
import account.unlock.UnlockCallback
import account.unlock.VerifyUnlockAccountLiveness
import util.runIfAttached
import app.verification.VerificationState
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Typed on the plain ViewBinding, so every use casts binding to FragmentMarketDetailBinding; the
 * cast holds because createBinding either returns that type or throws.
 */
class MarketDetailFragment : BaseFragment<ViewBinding>() {

    companion object {
        const val EMPTY_INT = 0

        /**
         * The && binds before the ||, so debug mode alone shows the DCA introduction. Example:
         * hasData true, isVisibleToUser false and debug off gives GONE; the same state with debug
         * on gives VISIBLE.
         */
        fun updateChartVisibility(fragment: MarketDetailFragment) {
            val bindingGlob =
                fragment.binding as FragmentMarketDetailBinding
            val shouldShow = fragment.hasData && fragment.isVisibleToUser || SessionState.isDebugMode
            bindingGlob.clDcaIntroduction.visibility =
                if (shouldShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Read together by updateChartVisibility; both start false, so the DCA introduction stays
     * hidden outside debug mode until both are set.
     */
    var hasData = false
    var isVisibleToUser: Boolean = false
    /**
     * Scoped to the host activity, so timeframe, pairName and symbol are shared with the activity
     * and its other fragments rather than owned here.
     */
    val viewModel: MarketDetailActivityViewModel by activityViewModels()
    /**
     * Set in onViewCreated from the coin precision of the pair in viewModel.timeframe.
     */
    var decimalScale: Int = 0
    var isStarred: Boolean = false
    var lastSymbol: String = ""
    var assetDescription: String = ""
    var chartView : ChartView? = null

    /**
     * Built on first access from viewModel.timeframe at that moment; a later change of timeframe
     * does not change the precision it holds.
     */
    val chartNumberFormatter by lazy {
        DefaultChartNumberFormatter(
            CoinLookup.getCoinPrecision(viewModel.timeframe),
            true,
            '.',
            ','
        )
    }

    /**
     * Its intervalId is turned into the chart resolution and start time when onViewCreated calls
     * loadChart.
     */
    var chartRequest: ChartInterval =
        ChartInterval(7, "1d", "1d", true, true)

    /**
     * Each callback runs its action inside runIfAttached with this fragment, so requireContext in
     * onAccepted is reached only through that guard. Accepted opens chat, cancelled refreshes the
     * activity, and complete shows progress.
     */
    val notificationHelper =  VerifyUnlockAccountLiveness(this, object : UnlockCallback {
        override fun onAccepted() {
            runIfAttached(this@MarketDetailFragment){
                startChat(requireContext())
            }
        }

        override fun onCancelled() {
            runIfAttached(this@MarketDetailFragment){
                this@MarketDetailFragment.refreshActivity()
            }
        }
        override fun onComplete() {
            runIfAttached(this@MarketDetailFragment){
                this@MarketDetailFragment.setProgressVisible(true)
            }
        }
    })

    @JvmField val chartRenderer = lazy {
        PlaceholderView(hostContext)
    }


    /**
     * Inflated without a parent. missingId is set before every lookup, so when one returns null,
     * return@run leaves the block with missingId still naming the view that was not found.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_market_detail, null, false)
        // Remembers the view id that was looked up last, for the error message below
        var missingId = R.id.btnLogin
        run {
            val btnLogin = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = R.id.btnReadMore
            val btnReadMore = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = R.id.cbAttention
            val cbAttention =
                ViewBindings.findChildViewById<WarningBoxWithWebview>(view, missingId) ?: return@run
            missingId = R.id.cbInfo
            val cbInfo = ViewBindings.findChildViewById<CustomBox>(view, missingId) ?: return@run
            missingId = R.id.clDcaIntroduction
            val clDcaIntroduction =
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            // A root that is not a ConstraintLayout fails here with a ClassCastException, not with
            // the missing-view error below.
            val root = view as ConstraintLayout
            missingId = R.id.cvChart
            val cvChart = ViewBindings.findChildViewById<ChartView>(view, missingId) ?: return@run
            missingId = R.id.ivArrowDca
            // Lookups whose result is dropped only check that the view exists; a layout without
            // them still fails, but they are not passed to the binding.
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivCoinDetail
            val ivCoinDetail = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivDcaIntroduction
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.llAboutCoin
            val llAboutCoin = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.llAssetDescription
            val llAssetDescription =
                ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.llPriceDetail
            val llPriceDetail = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.llStatisticDescription
            val llStatisticDescription =
                ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.nsvMarketDetail
            val nsvMarketDetail =
                ViewBindings.findChildViewById<NestedScrollView>(view, missingId) ?: return@run
            missingId = R.id.tvAbout
            val tvAbout = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvAboutCoin
            val tvAboutCoin = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvObveBex
            val tvObveBex = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvAssetIdr
            val tvAssetIdr = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvChangePercentageDetail
            val tvChangePercentageDetail =
                ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvCoinFullNameAbout
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvFullNameDetail
            val tvFullNameDetail = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvHeaderCoin
            val tvHeaderCoin = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvMarketCap
            val tvMarketCap = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvMarketMaximumSupply
            val tvMarketMaximumSupply =
                ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvMarketSupplyCoin
            val tvMarketSupplyCoin =
                ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvPrice24
            val tvPrice24 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvPriceDetail
            val tvPriceDetail =
                ViewBindings.findChildViewById<RealtimeTextview>(view, missingId) ?: return@run
            missingId = R.id.tvTitleDcaIntroduction
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvdesDcaIntroduction
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            // run is inline, so this return leaves createBinding itself; control reaches the lines
            // after the block only when a lookup failed.
            return FragmentMarketDetailBinding(
                root, btnLogin, btnReadMore,
                cbAttention, cbInfo, clDcaIntroduction, cvChart, ivCoinDetail,
                llAboutCoin, llAssetDescription, llPriceDetail, llStatisticDescription,
                nsvMarketDetail, tvAbout, tvAboutCoin, tvObveBex, tvAssetIdr,
                tvChangePercentageDetail, tvFullNameDetail, tvHeaderCoin, tvMarketCap, tvMarketMaximumSupply,
                tvMarketSupplyCoin, tvPrice24, tvPriceDetail
            )
        }
        // getResourceName gives the full resource name of the id that failed, for the exception
        // text.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The symbol is the pair id with underscores removed, e.g. "abc_def" becomes "abcdef".
        viewModel.symbol = viewModel.timeframe.replace("_", "")

        // After recreation the saved symbol replaces the derived one. A missing key gives "", and
        // the DataChannelPair handler ignores all ticks while the symbol is empty.
        if (savedInstanceState != null) {
            viewModel.symbol = savedInstanceState.getString("chart_pair", "")
        }
        RemoteConfigFetcher.fetch(hostContext, viewModel.timeframe)

        decimalScale = CoinLookup.getCoinPrecision(viewModel.timeframe)

        val marketResponse = MarketCache.findMarketByPairId(viewModel.timeframe)
        isStarred = marketResponse?.idrSubpricingEnable ?: false
        // When the cache has no entry, a default MarketResponse2 is used, so isStarred and
        // assetDescription take its default values.
        val dataMarket = MarketCache.findMarketByPairId(viewModel.timeframe) ?: MarketResponse2()
        isStarred = dataMarket.idrSubpricingEnable 
        assetDescription = dataMarket.ndsInfo ?: ""
        
        // A null ndsInfo became "" above, so the attention box shows only when the description has
        // at least one character.
        if (assetDescription == ""){
            (binding as FragmentMarketDetailBinding).cbAttention.visibility = View.GONE
        } else{
            (binding as FragmentMarketDetailBinding).cbAttention.visibility = View.VISIBLE
        }
        val pairName = viewModel.pairName
        // Loading is set before the load starts, so observers see the loading state at once. The
        // load runs in viewModelScope, so it is not tied to this view.
        viewModel.assetResult.value = ApiResult.Loading()
        viewModel.viewModelScope.launch { viewModel.loadMarketDetail(pairName, false) }
        // Every helper gets this fragment and observes with viewLifecycleOwner, so it stops when
        // the view is destroyed and does not touch a destroyed binding.
        viewModel.balance.observe(viewLifecycleOwner, Observer(PairPriceUpdater(this)))
        viewModel.chartResultView.observe(viewLifecycleOwner, Observer(MarketDetailStateHandler(this)))
        viewModel.chartSettingsView.observe(viewLifecycleOwner, Observer(MarketDetailBindingAction(this)))
        viewModel.indicatorResultView.observe(viewLifecycleOwner, Observer(MarketChartStateHandler(this)))
        VerificationState.getRecurringEnabledAlias()
            .observe(viewLifecycleOwner, Observer(BradaRoEnabledHandler(this)))
        VerificationState.getQuickBuyEnabledAlias()
            .observe(viewLifecycleOwner, Observer(DcaEnabledHandler(this)))

        // The listener goes on the view's ViewTreeObserver. It is added now only if the scroll
        // view is already attached, added again on each attach, and removed on each detach, so one
        // window holds it at most once.
        val scrollListener = MarketScrollListener(
            binding as FragmentMarketDetailBinding,
            this
        )
        val nsvMarketDetail = (binding as FragmentMarketDetailBinding).nsvMarketDetail
        if (nsvMarketDetail.isAttachedToWindow) {
            nsvMarketDetail.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        }
        nsvMarketDetail.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnScrollChangedListener(scrollListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
            }
        })
        (binding as FragmentMarketDetailBinding).clDcaIntroduction.setOnClickListener(
            MarketClickHandler(
                this,
                1
            )
        )

        (binding as FragmentMarketDetailBinding).cbAttention.setOnClickListener(
            MarketActionClickHandler(
                this,
                1
            )
        )

        // 0 when crash reporting is enabled in AppSettings, otherwise 1; it is passed through as
        // an argument to setup.
        val chartFlag =
            if (AppSettings.isCrashReportingEnabled(requireContext())) 0 else 1
        (binding as FragmentMarketDetailBinding).cvChart.setup(
            listOf("CANDLE", "LINE"),
            childFragmentManager,
            ChartData(),
            DefaultChartNumberFormatter(),
            // Lite chart: menu at the bottom, no indicator panel (as the demo market detail).
            DownDirection(),
            AppSettings.getLanguage2(requireContext()),
            chartFlag,
            "market_detail_lite",
            true,
            "yyyy/MM/dd HH:mm:ss",
            ChartItemSelectListener(this)
        )
        // Kept so setSelectedChart and the chart helpers can reach the chart without casting
        // binding.
        chartView = (binding as FragmentMarketDetailBinding).cvChart
        // The realtime chart ticks (processChartRealtime) go to the chart, as on the pro detail.
        viewModel.intervalList.observe(viewLifecycleOwner, ChartListObserver(this))
        // The resolution and start time come from chartRequest.intervalId; a null start time or
        // current time is sent as an empty string.
        viewModel.loadChart(
            requireContext(),
            ChartTimeUtils.toResolution(chartRequest.intervalId),
            viewModel.symbol,
            ChartTimeUtils.startTimeForInterval(chartRequest.intervalId)
                ?: "",
            ChartTimeUtils.currentUnixSeconds() ?: "",
        )
        // Selects the candle type, one of the two types given to setup above.
        chartView?.setSelectedChart("CANDLE")
        // repeatOnLifecycle runs the block on every resume and cancels it on pause, so the socket
        // subscription is requested again after each return to the screen.
        lifecycleScope.launch {
            repeatOnLifecycle(
                Lifecycle.State.RESUMED
            ) {
                // Any exception while reading preferences gives null, and null is treated the same
                // as realtime enabled.
                val userPreference: UserPreferences? = try {
                    PrefsHelper.SharedPrefsCache().get(
                        hostContext,
                        UserPreferences::class.java,
                        "SHARED_PREF_KEY_OBJECT_SETTINGS",
                        "additional_data"
                    )
                } catch (e: Exception) {
                    null
                }

                // Only a stored preference with isRealtimeEnabled false skips the subscription.
                // Example: no preference stored gives a subscription; realtime true gives one too.
                val isRealtime = userPreference?.isRealtimeEnabled ?: false
                if (userPreference == null || isRealtime) {
                    // The pair key is lowercased with underscores removed, matching pairKey in
                    // onMessageEvent(DataBox). Locale.ROOT is used for both, so they stay
                    // equal.
                    MarketSocketManager.subscribeForActivity(hostContext,
                        viewModel.timeframe.replace("_", "").lowercase(Locale.ROOT),
                        "FLAG_CURRENT_ACTIVITY_MARKET_DETAIL")
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back under the same key in onViewCreated when the fragment is recreated.
        outState.putString("chart_pair", viewModel.symbol)
    }

    /**
     * onStart runs again on every restart, while unregister happens only in onDestroy; the
     * isRegistered check keeps EventBus from throwing on a second register.
     */
    override fun onStart() {
        super.onStart()
        val bus = EventBus.getDefault()
        if (!bus.isRegistered(this)) {
            bus.register(this)
        }
    }

    /**
     * Because unregistering waits for onDestroy, events still arrive while the fragment is stopped
     * or its view is gone; both handlers use the view model, not the binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        val bus = EventBus.getDefault()
        if (bus.isRegistered(this)) {
            bus.unregister(this)
        }
    }

    /**
     * Delivered on the main thread. Only messages that come while the socket's current activity is
     * this screen and that carry a non-blank payload are processed, off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(dataBox: DataBox) {
        if (MarketSocketManager.getCurrentActivity() == "FLAG_CURRENT_ACTIVITY_MARKET_DETAIL" && !dataBox.data.isNullOrBlank()) {
            val data = dataBox.data ?: ""
            // Built the same way as the key passed to subscribeForActivity, so the realtime data
            // is matched against the subscribed pair.
            val pairKey =
                viewModel.timeframe.replace("_", "").lowercase(Locale.ROOT)
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.processRealtimeData(data, pairKey)
            }
        }
    }

    /**
     * Accepts a tick only for a non-empty symbol, a channel containing "chart:tick-" plus the
     * lowercased symbol (case ignored by the true argument), and a non-blank payload. Example:
     * symbol "abcdef" matches channel "CHART:TICK-ABCDEF".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(dataOneSubscribe: DataChannelPair) {
        if (MarketSocketManager.getCurrentActivity() == "FLAG_CURRENT_ACTIVITY_MARKET_DETAIL" && !(viewModel.symbol.length <= 0) && dataOneSubscribe.channel.contains(
                "chart:tick-" + viewModel.symbol.lowercase(
                    Locale.getDefault()
                ), true) && !dataOneSubscribe.data.isNullOrBlank()) {
            val data = dataOneSubscribe.data ?: ""
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.processChartRealtime(data)
            }
        }
    }
}
