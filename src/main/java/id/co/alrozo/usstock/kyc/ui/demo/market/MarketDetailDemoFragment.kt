/*
 * Shows a demo stock detail screen for one symbol: price and daily change, the user's holding and
 * estimated return, statistics, a license notice and a candle chart, with buy and sell buttons
 * that hand the symbol and side to shared demo state. The symbol is read from DemoTradeState in
 * onViewCreated and onResume. onViewCreated sets up the chart, the LiveData observers and the
 * click listeners before asking the view model to select the stock. The observers copy server data
 * into the nullable fields, and bindStockDetail redraws everything from those fields, so each
 * write is followed by a bind. EventBus messages feed realtime rows to the view model and single
 * candles to the chart, but only while ScreenTracker holds this screen's flag.
 */
package id.co.alrozo.usstock.kyc.ui.demo.market

import kyc.main.LoginRequiredEvent
import app.text.DemoTradeState
import app.util.formatPercentage
import app.util.resolveThemeColor
import app.util.setSafeClickListener
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import market.socket.MarketSocketManager as ScreenTracker
import com.google.gson.Gson
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import preferences.AppSettings
import messages.ChannelSlot
import messages.DataWrapper
import app.glide2.PictureLoader
import app.marketdetail.MarketDetailStockResponse
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.core.core_common.shared_component.stockkycbox.USStockKYCBoxComponent
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.core.core_common.shared_component.viewpager.NonSwipeableViewPager
import id.co.alrozo.lib.lib_chart.chart.ChartView
import id.co.alrozo.usstock_kyc.R
import app.waitinglist.EventPublisher
import app.data.remote.RemoteRepository
import app.marketdetail.observers.MarketDetailStockViewModel
import app.marketdetail.observers.MarketDetailStockViewModelFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import chart.model.CandleData
import chart.model.ChartData
import chart.model.DefaultChartNumberFormatter
import s70.MarketDetailBinding
import app.demo.DemoViewModel
import app.main2.BaseFragment
import app.ui.common.formatDecimal
import app.ui.common.formatWholeNumber
import app.ui.common.formatWithOptionalDecimals
import app.api4.ApiResult
import stock.market.model.MarketStockResponse
import database2.ObjectPreferences
import app.direction.ChartTypeSelector
import app.search.SearchNavigator
import java.text.SimpleDateFormat
import java.util.TimeZone
import id.co.alrozo.R as R_Core
import id.co.alrozo.market_detail.R as R_Detail

/**
 * The binding is built by hand in createBinding, and all displayed values live in the fields below
 * rather than in the views.
 */
class MarketDetailDemoFragment : BaseFragment<MarketDetailBinding>() {

    /**
     * Scoped to the activity, so the side and counter it holds are shared with the activity's
     * other fragments; openTrade increments it and onResume reads its side.
     */
    private val marketDetailViewModel: DemoViewModel by activityViewModels()

    /**
     * The factory runs on first access and calls requireContext, so the view model must not be
     * touched before the fragment is attached.
     */
    private val stockViewModel by viewModels<MarketDetailStockViewModel> {
        MarketDetailStockViewModelFactory(RemoteRepository(requireContext()))
    }

    /**
     * No shown code assigns this, so it stays true, openTrade takes the trade path and the login
     * event is not published.
     */
    private var isLoggedIn = true

    /* chart */
    private var chartView: ChartView? = null
    /**
     * Replaced whole by buildChartData on each non-empty selectedRows update, and read when
     * building ChartData for the chart.
     */
    private var chartCandles: ArrayList<CandleData>? = null
    /**
     * Set by the interval callback given to setupChart and sent as selectedTimeFrame with every
     * later chart update.
     */
    private var chartInterval: String = "1d"
    private val chartTypes: ArrayList<String> = arrayListOf("LINE", "CANDLE")

    /* variable */
    private var price: String? = null
    /**
     * Raw text from the server; setChangeText parses it and accepts a comma decimal and a trailing
     * percent sign.
     */
    private var changePercentage: String? = null
    private var description: String? = null
    private var fullName: String? = null
    /**
     * Written from DemoTradeState and then overwritten by applyStockDetail with the server's
     * symbol. While it is null, loading, realtime matching and the final price text are all
     * skipped.
     */
    @JvmField var symbol: String? = null
    private var logoUrl: String? = null
    /**
     * ownedShares and averagePrice come from the stockDetails observer, and bindStockDetail
     * multiplies them into the holding nominal.
     */
    private var ownedShares: String? = null
    private var estReturnCurrency: String? = null
    /**
     * May end with a percent sign, which bindStockDetail strips before parsing.
     */
    private var estReturnPercentage: String? = null
    private var averagePrice: String? = null
    @JvmField var marketCap: String? = null
    @JvmField var eps: String? = null
    @JvmField var oneYearHigh: String? = null
    @JvmField var oneYearLow: String? = null
    @JvmField var exchange: String? = null
    @JvmField var sector: String? = null
    /**
     * True only when the server flag is exactly true; a missing flag counts as false.
     */
    private var isMaintenance = false

    /**
     * One formatter is shared by setupChart and every updateChartData call, so every chart refresh
     * formats numbers the same way.
     */
    private val chartFormat = DefaultChartNumberFormatter(2, true, ',', '.', "$")

    /**
     * Inflates without a parent and checks that each listed view exists. A missing id throws at
     * creation with the resource name, instead of failing later on first use.
     */
    override fun createBinding(): MarketDetailBinding {
        val view = layoutInflater.inflate(R.layout.fragment_market_detail_demo, null, false)

        // Looks up a child view that the layout must contain.
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // The result is dropped on purpose: these calls only assert that the layout contains the
        // view.
        findRequired<Toolbar>(R.id.appToolbar)
        val btnBuyStock = findRequired<Button>(R.id.btnBuyStock)
        val btnMaintenanceStock = findRequired<Button>(R.id.btnMaintenanceStock)
        val btnSeeMore = findRequired<Button>(R.id.btnSeeMore)
        val btnSellStock = findRequired<Button>(R.id.btnSellStock)
        val cbWarning = findRequired<CustomBox>(R.id.cbWarning)
        findRequired<ConstraintLayout>(R.id.clBtnBuySell)
        findRequired<ConstraintLayout>(R.id.clChart)
        // The layout's root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        findRequired<ConstraintLayout>(R.id.clPortfolioDetail)
        findRequired<ConstraintLayout>(R.id.clPriceDetail)
        val clWebLink = findRequired<ConstraintLayout>(R.id.clWebLink)
        val cvChart = findRequired<ChartView>(R.id.cvChart)
        findRequired<View>(R.id.differ)
        findRequired<Guideline>(R.id.glPortfolioSection)
        val groupStatistics = findRequired<Group>(R.id.groupStatistics)
        findRequired<ImageView>(R.id.ivEps)
        findRequired<ImageView>(R.id.ivEstReturnCurrency)
        findRequired<ImageView>(R.id.ivEstReturnPercentage)
        findRequired<ImageView>(R.id.ivMarketCap)
        findRequired<ImageView>(R.id.ivOneYearHigh)
        findRequired<ImageView>(R.id.ivOneYearLow)
        findRequired<ImageView>(R.id.ivOwnedShared)
        val ivPercentageChange = findRequired<ImageView>(R.id.ivPercentageChange)
        val ivStockDetail = findRequired<ImageView>(R.id.ivStockDetail)
        findRequired<ImageView>(R.id.ivStockNominal)
        findRequired<ImageView>(R.id.ivWebLink)
        findRequired<USStockKYCBoxComponent>(R.id.kycBoxDetail)
        findRequired<LinearLayout>(R.id.llChart)
        findRequired<NestedScrollView>(R.id.nsvMarketDetailStock)
        val swipeRefreshStockDetail = findRequired<CustomSwipeRefreshLayout>(R.id.swipeRefreshStockDetail)
        val tvAboutStock = findRequired<TextView>(R.id.tvAboutStock)
        val tvAboutTitle = findRequired<TextView>(R.id.tvAboutTitle)
        val tvChangePercentageDetail = findRequired<TextView>(R.id.tvChangePercentageDetail)
        val tvEmptyStatistics = findRequired<TextView>(R.id.tvEmptyStatistics)
        findRequired<TextView>(R.id.tvEpsTitle)
        val tvEstReturnCurrency = findRequired<TextView>(R.id.tvEstReturnCurrency)
        findRequired<TextView>(R.id.tvEstReturnCurrencyTitle)
        val tvEstReturnPercentage = findRequired<TextView>(R.id.tvEstReturnPercentage)
        findRequired<TextView>(R.id.tvEstReturnPercentageTitle)
        val tvFullNameDetail = findRequired<TextView>(R.id.tvFullNameDetail)
        val tvLicenseStock = findRequired<TextView>(R.id.tvLicenseStock)
        findRequired<TextView>(R.id.tvMarketCapTitle)
        findRequired<TextView>(R.id.tvOneYearHighTitle)
        findRequired<TextView>(R.id.tvOneYearLowTitle)
        val tvOwnedShared = findRequired<TextView>(R.id.tvOwnedShared)
        findRequired<TextView>(R.id.tvOwnedSharedTitle)
        val tvPortfolioSectionTitle = findRequired<TextView>(R.id.tvPortfolioSectionTitle)
        val tvPriceDetail = findRequired<TextView>(R.id.tvPriceDetail)
        val tvStatisticsTitle = findRequired<TextView>(R.id.tvStatisticsTitle)
        val tvStockNominal = findRequired<TextView>(R.id.tvStockNominal)
        findRequired<TextView>(R.id.tvStockNominalTitle)
        findRequired<TextView>(R.id.tvTitleMarket)
        val tvValueEps = findRequired<TextView>(R.id.tvValueEps)
        val tvValueMarketCap = findRequired<TextView>(R.id.tvValueMarketCap)
        val tvValueOneYearHigh = findRequired<TextView>(R.id.tvValueOneYearHigh)
        val tvValueOneYearLow = findRequired<TextView>(R.id.tvValueOneYearLow)
        findRequired<TextView>(R.id.tvWebLink)
        findRequired<NonSwipeableViewPager>(R.id.viewPagerChart)

        // The arguments are positional, so their order must match the binding constructor's
        // parameter order.
        return MarketDetailBinding(
            root, btnBuyStock, btnMaintenanceStock, btnSeeMore, btnSellStock, cbWarning, clWebLink, cvChart,
            groupStatistics, ivPercentageChange, ivStockDetail, swipeRefreshStockDetail, tvAboutStock,
            tvAboutTitle, tvChangePercentageDetail, tvEmptyStatistics, tvEstReturnCurrency, tvEstReturnPercentage,
            tvFullNameDetail, tvLicenseStock, tvOwnedShared, tvPortfolioSectionTitle, tvPriceDetail,
            tvStatisticsTitle, tvStockNominal, tvValueEps, tvValueMarketCap, tvValueOneYearHigh, tvValueOneYearLow
        )
    }

    /**
     * Writes symbol and side into DemoTradeState before incrementing, so whatever reacts to the
     * counter already sees the new values. The side strings "buy" and "sell" are the same ones
     * onResume compares.
     */
    private fun openTrade(isBuy: Boolean) {
        if (isLoggedIn) {
            DemoTradeState.symbol = symbol
            DemoTradeState.side = if (isBuy) "buy" else "sell"
            marketDetailViewModel.increment()
        } else {
            EventPublisher.publish(LoginRequiredEvent())
        }
    }

    /**
     * A null or empty value gives "-". A leading minus picks the minus template and every hyphen
     * is removed first, so "-1.5" is formatted as "1.5" and placed in format_price_stock_minus.
     */
    fun formatPrice(decimals: Int, value: String?): String {
        if (value.isNullOrEmpty()) return "-"
        return if (value.startsWith("-")) {
            val eps = value.replace("-", "")
            resources.getString(R_Detail.string.format_price_stock_minus, eps.formatDecimal(decimals))
        } else {
            resources.getString(R_Detail.string.format_price_stock, value.formatDecimal(decimals))
        }
    }

    /**
     * Does nothing while symbol is null; called once at the end of onViewCreated.
     */
    private fun subscribeRealtime() {
        symbol?.let {
            stockViewModel.selectStockByCode(it)
        }
    }
    /**
     * Called after stock info arrives and on swipe-to-refresh. The refresh spinner is cleared only
     * when selectedRows delivers a non-empty list.
     */
    fun fetchStockDetail() {
        symbol?.let {
            stockViewModel.loadStock(it)
        }
    }

    private fun observeViewModel() {
        // Null or empty lists are ignored, so the chart keeps its previous candles.
        stockViewModel.selectedRows.observe(viewLifecycleOwner) { data ->
            if (!data.isNullOrEmpty()) {
                // Null rows are dropped before they are converted to candles.
                buildChartData(data.filterNotNull())
                // Passes a copy, so the chart does not hold the same list object as chartCandles.
                chartView?.updateChartData(
                    ChartData(
                        candleData = chartCandles?.let { ArrayList(it) },
                        selectedTimeFrame = chartInterval
                    ),
                    chartFormat
                )
                binding.swipeRefreshStockDetail.isRefreshing = false
            }
        }

        // Each change of marketStocks re-registers the current symbol with the view model; it does
        // nothing while symbol is null.
        SearchNavigator.marketStocks.observe(viewLifecycleOwner) {
            symbol?.let { stockViewModel.setObservedSymbol(it) }
        }

        // Carries the stock info; Empty is treated as a loading state, and Failure only hides the
        // loader.
        stockViewModel.chartIntervals.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Empty -> setProgressVisible(true)
                is ApiResult.Success -> {
                    hideLoading()
                    result.data?.let {
                        // applyStockDetail may replace symbol with the server's value, so it runs
                        // before fetchStockDetail, which then loads rows for that symbol.
                        applyStockDetail(it)
                        fetchStockDetail()
                    }

                    // Without data, the web link and the statistics group are hidden and the
                    // empty-statistics text is shown instead.
                    if (result.data == null) {
                        binding.clWebLink.visibility = View.GONE
                        binding.tvEmptyStatistics.visibility = View.VISIBLE
                        binding.groupStatistics.visibility = View.GONE
                    } else {
                        binding.clWebLink.visibility = View.VISIBLE
                        binding.tvEmptyStatistics.visibility = View.GONE
                        binding.groupStatistics.visibility = View.VISIBLE
                    }

                    // Runs even when data is null, so values stored by an earlier response stay on
                    // screen.
                    bindStockDetail()
                }

                is ApiResult.Failure -> hideLoading()
                else -> Unit
            }
        }

        // Only summaries whose symbol equals the current symbol are used. Each match starts its
        // own animation, so duplicate matches in one update animate one after another from the
        // same start.
        stockViewModel.displayRows.observe(viewLifecycleOwner) { realtimeSummaries ->
            with(binding) {
                realtimeSummaries.orEmpty().filterNotNull().forEach { summary ->
                    if (summary.symbol == symbol) {
                        // launchWhenStarted suspends while the fragment is stopped, so price
                        // updates that arrive in the background are applied on the next start.
                        lifecycleScope.launchWhenStarted {
                            animatePrice(summary.lastPrice)
                            setChangeText(tvChangePercentageDetail, summary.change)
                        }
                    }
                }
            }
        }

        // Carries the user's holding; its four fields feed the portfolio section drawn by
        // bindStockDetail.
        stockViewModel.stockDetails.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Empty -> setProgressVisible(true)
                is ApiResult.Success -> {
                    hideLoading()
                    it.data?.let {
                        // These fields are only read by bindStockDetail, which is called below so
                        // the new values are shown.
                        ownedShares = it.qty
                        estReturnCurrency = it.unrealizedPl
                        estReturnPercentage = it.unrealizedPlPc
                        averagePrice = it.currentPrice
                    }
                    bindStockDetail()

                    // Shown after every successful holding response, whatever the maintenance or
                    // login state.
                    binding.btnBuyStock.visibility = View.VISIBLE
                    binding.btnSellStock.visibility = View.VISIBLE
                }
                is ApiResult.Failure -> hideLoading()
                else -> Unit
            }
        }
    }

    /**
     * Reads every field and rewrites every bound view, so it can be called again after any field
     * changes. It is called after both the stock-info response and the holding response.
     */
    private fun bindStockDetail() = with(binding) {
        var isTrue: Boolean? = isMaintenance
        val isLogin = isLoggedIn

        // The maintenance button is shown only when isMaintenance is true. The buy and sell
        // results here are replaced just below.
        btnBuyStock.visibility = if (!isLogin && isTrue == true) View.GONE else View.VISIBLE
        btnSellStock.visibility = if (isLogin && isTrue == false) View.VISIBLE else View.GONE
        btnMaintenanceStock.visibility = if (isTrue == true) View.VISIBLE else View.GONE

        // Both trade buttons stay visible in the demo.
        btnBuyStock.visibility = View.VISIBLE
        btnSellStock.visibility = View.VISIBLE

        // Filled only when both the name and the symbol are non-null; otherwise the text is empty.
        tvFullNameDetail.text = fullName?.let { name ->
            symbol?.let { getString(R_Detail.string.format_price_title_stock, name, it) }
        } ?: ""
        setPriceText(price, tvPriceDetail)
        setChangeText(tvChangePercentageDetail, changePercentage)

        tvAboutTitle.text = resources.getString(R_Detail.string.format_description_title_stock, fullName ?: "")
        tvAboutStock.text = description ?: "-"
        // The loader is a shared instance created on first use. A null logoUrl leaves the image
        // view unchanged.
        logoUrl?.let { url ->
            if (PictureLoader.instance == null) {
                PictureLoader.instance = PictureLoader(mContext, true)
            }
            PictureLoader.instance?.requestBuilder?.load(url)?.into(ivStockDetail)
        }


        // selectedSymbol holds the last shown price as text, and animatePrice reads it as its
        // start value. A null price stores "null", which cannot be parsed, so the next
        // animatePrice call shows the new price as raw text.
        stockViewModel.selectedSymbol = price.toString()

        // Blank values become "0". For example, 2.5 shares at an average of 10 give a nominal of
        // 25.0, formatted to two decimals; any non-numeric input gives 0.0.
        val value = ownedShares.orEmpty().ifEmpty { "0" }
        val avg = averagePrice.orEmpty().ifEmpty { "0" }
        val nominal = try {
            value.toDouble() * avg.toDouble()
        } catch (e : Exception) {
            0.0
        }

        tvPortfolioSectionTitle.text = resources.getString(R_Detail.string.us_stock_portfolio_section_title, symbol)
        tvOwnedShared.text = resources.getString(R_Detail.string.us_stock_portfolio_section_owned_shares, value.formatWithOptionalDecimals())
        tvStockNominal.text = resources.getString(R_Detail.string.us_stock_portfolio_section_stock_nominal, nominal.toString().formatDecimal(2))

        // The two-decimal text is parsed back. A parse failure gives 0.0, which takes the neutral
        // template and color.
        val estimatedReturnCurrency = estReturnCurrency?.formatDecimal(2).orEmpty().ifEmpty { "0" }
        val est_return_c_value = try {
            estimatedReturnCurrency.toDouble()
        } catch (e : Exception) {
            0.0
        }
        // The sign picks the template. For a loss such as -12.3, the minus is stripped after
        // formatting, so the loss template receives only the magnitude.
        val estimatedReturnCurrencyText = when {
            est_return_c_value > 0 ->
                resources.getString(R_Detail.string.us_stock_portfolio_section_est_return_currency_profit, est_return_c_value.toString().formatDecimal(2))
            est_return_c_value < 0 ->
                resources.getString(R_Detail.string.us_stock_portfolio_section_est_return_currency_loss, est_return_c_value.toString().formatDecimal(2)?.replace("-", ""))
            else ->
                resources.getString(R_Detail.string.us_stock_portfolio_section_est_return_currency, est_return_c_value.toString().formatDecimal(2))
        }

        when {
            // Uses the same sign test as the text, so green, red and neutral always match the
            // chosen template.
            est_return_c_value > 0 ->
                tvEstReturnCurrency.setTextColor(ContextCompat.getColor(mContext, R_Core.color.ds_green))
            est_return_c_value < 0 ->
                tvEstReturnCurrency.setTextColor(ContextCompat.getColor(mContext, R_Core.color.ds_red))
            else -> tvEstReturnCurrency.setTextColor(mContext.resolveThemeColor(R_Core.attr.us_stock_grayish_blue))
        }

        tvEstReturnCurrency.text = estimatedReturnCurrencyText


        // Only one trailing percent sign is removed. For example, "5.2%" parses to 5.2, which
        // gives the profit template, the increase icon and green text.
        val estimatedReturnPercentage = estReturnPercentage.orEmpty().ifEmpty { "0" }
        val est_return_p_value = try {
            estimatedReturnPercentage.removeSuffix("%").toDouble()
        } catch (e : Exception) {
            0.0
        }
        val estimatedReturnPercentageText = when {
            est_return_p_value > 0 ->
                resources.getString(R_Detail.string.us_stock_portfolio_section_est_return_percentage_profit, est_return_p_value.toString().formatDecimal(2))
            est_return_p_value < 0 ->
                resources.getString(R_Detail.string.us_stock_portfolio_section_est_return_percentage_loss, est_return_p_value.toString().formatDecimal(2)?.replace("-", ""))
            else ->
                resources.getString(R_Detail.string.us_stock_portfolio_section_est_return_percentage, est_return_p_value.toString().formatDecimal(2))
        }

        when {
            // The arrow icon is visible only for a non-zero return and is hidden at exactly zero.
            est_return_p_value > 0 -> {
                ivPercentageChange.setImageResource(R_Core.drawable.ic_portfolio_percentage_increase)
                ivPercentageChange.visibility = View.VISIBLE
                tvEstReturnPercentage.setTextColor(ContextCompat.getColor(mContext, R_Core.color.ds_green))
            }
            est_return_p_value < 0 -> {
                ivPercentageChange.setImageResource(R_Core.drawable.ic_portfolio_percentage_decrease)
                ivPercentageChange.visibility = View.VISIBLE
                tvEstReturnPercentage.setTextColor(ContextCompat.getColor(mContext, R_Core.color.ds_red))
            }
            else -> {
                ivPercentageChange.visibility = View.GONE
                tvEstReturnPercentage.setTextColor(mContext.resolveThemeColor(R_Core.attr.us_stock_grayish_blue))
            }
        }
        tvEstReturnPercentage.text = estimatedReturnPercentageText

        // A null symbol gives an empty argument rather than the text "null".
        tvStatisticsTitle.text = resources.getString(R_Detail.string.format_statistics_title_stock, symbol ?: "")

        // Market cap is shown as a whole number inside the price template; a null or empty value
        // shows "-".
        if (marketCap.isNullOrEmpty()) tvValueMarketCap.text = "-"
        else tvValueMarketCap.text = resources.getString(R_Detail.string.format_price_stock, marketCap?.formatWholeNumber())

        // EPS uses two decimals, while the one-year high and low use three, all through
        // formatPrice's sign handling.
        tvValueEps.text = formatPrice(2, eps)
        tvValueOneYearHigh.text = formatPrice(3, oneYearHigh)
        tvValueOneYearLow.text = formatPrice(3, oneYearLow)


        // The full notice comes from the setup template filled with the prefix and suffix, and the
        // label phrase is then searched for inside it.
        val prefix = resources.getString(R_Detail.string.us_stock_service_license_prefix)
        val suffix = resources.getString(R_Detail.string.us_stock_service_license_suffix)
        val textLicenseStockBoldPhrase = getString(R_Detail.string.us_stock_service_license_label)
        val textLicenseStockFull =
            resources.getString(R_Detail.string.us_stock_service_license_setup, prefix, suffix)

        // indexOf gives -1 when the filled template does not contain the label, and then no spans
        // are applied.
        val start = textLicenseStockFull.indexOf(textLicenseStockBoldPhrase)
        val end = start + textLicenseStockBoldPhrase.length


        val fullText = SpannableStringBuilder(textLicenseStockFull)

        if (start != -1) {
            val boldStyle =
                TextAppearanceSpan(mContext, R_Core.style.CaptionSemiBold)

            val color = mContext.resolveThemeColor(
                R_Core.attr.design_system_light_shade_graylish_blue
            )
            val colorSpan = ForegroundColorSpan(color)

            fullText.setSpan(boldStyle, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The color span covers the whole text, while the appearance span covers only the
            // label phrase; both are exclusive, so they are not stretched by text inserted at
            // their edges.
            fullText.setSpan(colorSpan, 0, textLicenseStockFull.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // When the label is missing, this is the plain filled template with no styling.
        tvLicenseStock.text = fullText


    }

    /**
     * Each row's timestamp is parsed as UTC, because the pattern has a literal Z and the zone is
     * GMT, and then cut to whole seconds. For example, 1500 ms gives "1". A missing timestamp
     * gives "0", and missing price or volume fields become empty strings.
     */
    private fun buildChartData(data: List<MarketDetailStockResponse>) {
        chartCandles = null
        chartCandles = data.mapTo(ArrayList(data.size)) { response ->
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                .apply { timeZone = TimeZone.getTimeZone("GMT") }
            val time = response.timeStamp?.let { format.parse(it)?.time } ?: 0L

            CandleData(
                time = (time / 1000).toString(),
                high = response.highPrice.orEmpty(),
                low = response.lowPrice.orEmpty(),
                open = response.openingPrice.orEmpty(),
                close = response.closingPrice.orEmpty(),
                volume = response.volume.orEmpty()
            )
        }
    }

    /**
     * Writes the same text to every view passed in. The price is formatted to three decimals
     * inside format_price_stock, and a null or empty value writes "-".
     */
    fun setPriceText(value: String?, vararg views: TextView) {
        if (value.isNullOrEmpty()) views.forEach { it.text = "-" }
        else views.forEach {
            it.text = resources.getString(
                R_Detail.string.format_price_stock,
                value.formatDecimal(3)
            )
        }
    }

    /**
     * Commas become dots and one trailing percent sign is dropped before parsing. For example,
     * "1,25%" becomes 1.25, which is shown green through formatPercentage. A value like "1,234.5"
     * becomes "1.234.5", which does not parse, so the raw text is shown in the neutral color.
     */
    fun setChangeText(view: TextView, value: String?) {
        val text = value.orEmpty().ifEmpty { "-" }
        val cleaned = text
            .replace(",", ".")
            .removeSuffix("%")
        val number = cleaned.toDoubleOrNull()

        if (number != null) {
            when {
                number > 0.0 ->
                    view.setTextColor(ContextCompat.getColor(mContext, R_Core.color.ds_green))

                number < 0.0 ->
                    view.setTextColor(ContextCompat.getColor(mContext, R_Core.color.ds_red))

                else ->
                    view.setTextColor(
                        mContext.resolveThemeColor(R_Core.attr.design_system_dark_graylish_blue)
                    )
            }
            view.text = number.toString().formatPercentage()
        } else {
            view.setTextColor(
                mContext.resolveThemeColor(R_Core.attr.design_system_dark_graylish_blue)
            )
            view.text = text
        }
    }

    /**
     * A null response returns early and keeps every field from the previous response.
     */
    private fun applyStockDetail(data: MarketStockResponse?) {
        if (data == null) {
            return
        }

        price = data.currentPrice
        changePercentage = data.changePercent
        description = data.about
        fullName = data.name
        // This can change symbol away from the value taken from DemoTradeState, and later realtime
        // matching uses the new value.
        symbol = data.symbol
        isMaintenance = data.isMaintenance == true
        // When the icon is absent, logoUrl keeps its earlier value.
        data.icon?.let { logoUrl = it.iconImageSvg }
        marketCap = data.marketCap
        eps = data.earningPerShare
        oneYearHigh = data.oneYearHighest
        oneYearLow = data.oneYearLowest
        exchange = data.priceToEarningRatio
        sector = data.returnOnEquity
        // Seeds the start value for the first price animation.
        stockViewModel.selectedSymbol = data.currentPrice.toString()
    }

    /**
     * Animates from the last shown price to the new one over 500 ms. If either value fails to
     * parse, the catch block shows the new text as is, without color or animation.
     */
    fun animatePrice(next: String) {
        try {
            val previous = stockViewModel.selectedSymbol.toDouble()
            val target = next.toFloat()

            ValueAnimator.ofFloat(previous.toFloat(), target).apply {
                duration = 500L
                addUpdateListener { animation ->
                    val value = animation.animatedValue
                    // Frames use two decimals, while the final text set by setPriceText uses
                    // three.
                    binding.tvPriceDetail.text = resources.getString(R_Detail.string.format_price_stock, value.toString().formatDecimal(2))
                }

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {

                        // A lower target turns the text red; an equal or higher target turns it
                        // green.
                        if (target < previous.toFloat()) {
                            binding.tvPriceDetail.setTextColor(binding.tvPriceDetail.context.resolveThemeColor(R_Core.attr.design_system_red))
                        } else {
                            binding.tvPriceDetail.setTextColor(binding.tvPriceDetail.context.resolveThemeColor(R_Core.attr.design_system_green))
                        }

                        super.onAnimationStart(animation, isReverse)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)

                        // While symbol is null, setPriceText shows "-" and selectedSymbol keeps
                        // its old start value.
                        val finalPrice = if (symbol == null) null else next

                        setPriceText(finalPrice, binding.tvPriceDetail)

                        // Storing the new price makes it the start point of the next animation.
                        if (finalPrice != null) stockViewModel.selectedSymbol = finalPrice

                        // Returns to the neutral color once the animation ends.
                        binding.tvPriceDetail.setTextColor(binding.tvPriceDetail.context.resolveThemeColor(R_Core.attr.design_system_dark_graylish_blue))
                    }
                })
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
            binding.tvPriceDetail.text = next
        }

    }

    /**
     * Clears the observed symbol and unregisters here rather than in onStop. Events can still
     * arrive while the fragment is stopped, but both handlers drop them unless ScreenTracker holds
     * this screen's flag.
     */
    override fun onDestroy() {
        super.onDestroy()
        stockViewModel.setObservedSymbol(null)
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice, and onStart runs on every start.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is set only when a symbol exists, and both event handlers compare against the
        // same flag string.
        symbol = DemoTradeState.symbol
        symbol?.let { ScreenTracker.setCurrentActivity(requireContext(), it, "FLAG_CURRENT_ACTIVITY_US_STOCK_MARKET_DETAIL") }

        val context = requireContext()
        // Any failure to read the settings falls back to null, which means a light chart.
        val settings = try {
            ObjectPreferences.getObject(context, AppSettings::class.java, "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data") as AppSettings?
        } catch (e: Exception) {
            null
        }
        // No settings means light. Settings whose white field is false or null mean dark.
        val isWhite = if (settings != null) settings.white == true else true
        val isDarkTheme = !isWhite


        /* chart */
        val chart = binding.cvChart
        // The callback only stores the chosen interval; it does not reload rows, so the new
        // interval reaches the chart with the next update.
        chart.setupChart(
            chartTypes,
            parentFragmentManager,
            ChartData(candleData = chartCandles?.let { ArrayList(it) }, selectedTimeFrame = chartInterval),
            chartFormat,
            ChartTypeSelector(),
            "in",
            isDarkTheme,
            "indodax_chart_db",
            false,
            "dd/MM/yyyy HH:mm"
        ) { interval ->
            chartInterval = interval
        }
        // Stored only after setup, so the observers and event handlers below find a configured
        // chart.
        chartView = chart

        // Observers are registered after the chart exists and before subscribeRealtime, so the
        // first rows already have a chart to draw into.
        observeViewModel()

        binding.swipeRefreshStockDetail.setOnRefreshListener {
            fetchStockDetail()
        }

        binding.clWebLink.setSafeClickListener { }

        //buy
        binding.btnBuyStock.setSafeClickListener {
            openTrade(true)
        }

        //sell
        binding.btnSellStock.setSafeClickListener {
            openTrade(false)
        }

        // Expands the description once and hides the button; no shown code collapses it again.
        binding.btnSeeMore.setOnClickListener {
            binding.tvAboutStock.maxLines = Int.MAX_VALUE
            binding.btnSeeMore.visibility = View.GONE
        }

        subscribeRealtime()
    }

    override fun onResume() {
        super.onResume()
        // The pager makes this page before a stock is picked: shown, it follows the stock picked.
        symbol = DemoTradeState.symbol
        symbol?.let { stockViewModel.setObservedSymbol(it) }

        // Any side other than "sell", including null, uses the buy texts.
        var mTitle = mContext.resources.getString(R.string.simulation_header_buy)

        var bDesc = mContext.resources.getString(R.string.simulation_desc_market_detail_buy)

        if (marketDetailViewModel.side.value == "sell") {

            mTitle = mContext.resources.getString(R.string.simulation_header_sell)

            bDesc = mContext.resources.getString(R.string.simulation_desc_market_detail_sell)

        }

        val mHeader = BoxHeaderData(mTitle = mTitle)

        val mBody = BoxBodyData(bDesc = bDesc)

        val mFooter = BoxFooterData(0)

        binding.cbWarning.setData(CustomBoxData(mHeader, mBody, mFooter))

        // Exactly one trade button is enabled when side is "buy" or "sell"; any other value,
        // including null, disables both.
        binding.btnBuyStock.isEnabled = marketDetailViewModel.side.value == "buy"
        binding.btnSellStock.isEnabled = marketDetailViewModel.side.value == "sell"
    }

    /**
     * Runs on the main thread. Blank payloads, and payloads that arrive while another screen holds
     * the flag, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DataWrapper) {
        if (ScreenTracker.currentActivity == "FLAG_CURRENT_ACTIVITY_US_STOCK_MARKET_DETAIL" && event.data.isNotBlank()) {
            stockViewModel.processRealtimeData(event.data)
        }
    }


    /**
     * Builds one candle from a JSON object with keys t, h, l, o, c and v and sends it to every
     * chart. Gson reads numbers as Double, so the price fields arrive as their Double text, and a
     * missing key becomes the text "null".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChannelSlot) {
        if (ScreenTracker.currentActivity == "FLAG_CURRENT_ACTIVITY_US_STOCK_MARKET_DETAIL" && event.data.isNotBlank()) {
            chartView?.updateAllCharts(
                ChartData(candleData = arrayListOf(
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val jsonMap = Gson().fromJson(event.data, Map::class.java) as Map<String, Any?>
                        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("GMT") }
                        val date = format.parse(jsonMap["t"].toString())?.time ?: 0L

                        // Fields are passed positionally in t, h, l, o, c, v order. Any parse
                        // error drops the payload without pushing a candle.
                        CandleData(
                            (date / 1000).toString(),
                            jsonMap["h"].toString(),
                            jsonMap["l"].toString(),
                            jsonMap["o"].toString(),
                            jsonMap["c"].toString(),
                            jsonMap["v"].toString()
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                ))
            )
        }
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }

}
