/*
 * Feeds rows to the open-order home screen widget's list, which is backed by an order list cached
 * in shared preferences. onDataSetChanged reads that cache. If the cache exists, it shows either
 * the list or an empty panel. If it does not, it picks the login, try-again or loading panel, and
 * only the loading case starts loadOpenOrders. loadOpenOrders fetches regular and stop orders and
 * saves them as the cache, then calls notifyWidgetChanged, which makes the host run
 * onDataSetChanged again so the new cache is found. getCount and getViewAt render orderItems, the
 * rows that the last onDataSetChanged took from the cache.
 */
package id.co.alrozo.feature.widget.ui.openorder

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import cache.OpenOrderCache
import callback.ApiCallback
import app.util.SharedHelpers
import app.dialog3.AppHelper
import id.co.alrozo.widget.R
import model.OpenOrderItem
import app.pair.PendingOrdersResponse
import database2.PrefsHelper
import app.background.ErrorReporter
import app.market3.MarketRepoProvider
import app.market3.MarketDirectLookupLambda as PendingOrdersRequest
import app.api4.ApiResponse
import app.market4.MarketCache
import app.widget.openorder.OpenOrderWidgetObserver
import kotlinx.coroutines.launch
import valas.ValasLib
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

/**
 * The host calls onCreate first, then onDataSetChanged, and only then getCount and getViewAt.
 * Every method here relies on mContext having been set in onCreate.
 */
internal class OpenOrderWidgetFactory(private val appContext: Context) :
    RemoteViewsService.RemoteViewsFactory {

    /**
     * Set once in onCreate to the constructor's context. Reading it before onCreate throws
     * UninitializedPropertyAccessException, because it is lateinit.
     */
    lateinit var mContext: Context
    /**
     * Manager used by onCreate and onDataSetChanged to push whole-widget layouts. Callbacks in
     * loadOpenOrders fetch their own instance instead.
     */
    lateinit var mAppWidgetManager: AppWidgetManager
    /**
     * Rows behind getCount and getViewAt. Only a non-empty cached list replaces them, so an empty
     * cache leaves the previous rows in place while the list view is hidden.
     */
    private var orderItems: MutableList<OpenOrderItem> = ArrayList()

    /**
     * Pushes a fresh widget layout before any data is read. Updating by ComponentName applies it
     * to every placed instance of OpenOrderWidget.
     */
    override fun onCreate() {
        mContext = appContext
        mAppWidgetManager = AppWidgetManager.getInstance(mContext)

        //updating view with initial data
        val views = if (OpenOrderWidget.isLightTheme) {
            OpenOrderWidget.OpenOrderViews.createRemoteViews(mContext)
        } else {
            OpenOrderWidget.OpenOrderViews.createRemoteViews(mContext)
        }

        val thisWidget = ComponentName(mContext, OpenOrderWidget::class.java)
        mAppWidgetManager.updateAppWidget(thisWidget, views)

    }

    /**
     * Runs when the host asks for new rows, including after notifyWidgetChanged. It rebuilds the
     * widget layout from scratch, so every panel visibility it needs is set explicitly on that new
     * RemoteViews.
     */
    override fun onDataSetChanged() {
        try {
            // updating view with initial data
            val views = if (OpenOrderWidget.isLightTheme) {
                OpenOrderWidget.OpenOrderViews.createRemoteViews(mContext)
            } else {
                OpenOrderWidget.OpenOrderViews.createRemoteViews(mContext)
            }
            // Reads the order list that loadOpenOrders saved under this key and file. A missing
            // entry gives null and leads to the no-cache branch below.
            val openOrderCacheData = PrefsHelper.PrefsReader.getObject(
                mContext,
                OpenOrderCache::class.java,
                "SHARED_PREF_KEY_OPEN_ORDER_WIDGET_DATA",
                "cache_data"
            ) as OpenOrderCache?

            if (openOrderCacheData != null) {
                // A null list counts as empty, so both a missing list and an empty list show the
                // empty panel.
                if (openOrderCacheData.list.orEmpty().isEmpty()) {
                    views.setViewVisibility(R.id.lvWidgetOpenOrder, View.GONE)
                    views.setViewVisibility(R.id.flWidgetEmptyList, View.VISIBLE)

                    views.setViewVisibility(R.id.llLoading, View.GONE)
                    views.setViewVisibility(R.id.llEmpty, View.VISIBLE)
                    views.setViewVisibility(R.id.llLogin, View.GONE)
                    views.setViewVisibility(R.id.llTryAgain, View.GONE)

                    mAppWidgetManager.updateAppWidget(ComponentName(mContext, OpenOrderWidget::class.java), views)
                } else {
                    // Only this branch swaps the rows, and it shows the list view over the panels.
                    orderItems = openOrderCacheData.list
                    views.setViewVisibility(R.id.lvWidgetOpenOrder, View.VISIBLE)
                    views.setViewVisibility(R.id.flWidgetEmptyList, View.GONE)

                    mAppWidgetManager.updateAppWidget(ComponentName(mContext, OpenOrderWidget::class.java), views)
                }
            } else {
                // With no cache, the list is hidden and one of the login, try-again or loading
                // panels is chosen from stored state.
                views.setViewVisibility(R.id.lvWidgetOpenOrder, View.GONE)
                views.setViewVisibility(R.id.flWidgetEmptyList, View.VISIBLE)

                // Last failure message, written by onError and onUnauthorized in loadOpenOrders.
                // Any non-empty value here selects the try-again panel.
                val lastErrorReasonHistory = PrefsHelper.SharedPrefsCache.getString(
                    appContext,
                    "SHARED_PREF_KEY_WIDGET_LAST_ERROR_REASON_V3",
                    "cache_data"
                )
                // Any non-blank value stored under the widget object key counts as logged in.
                // loadOpenOrders repeats this same check.
                val hasLogin = !PrefsHelper.PrefsReader.getString(
                    appContext,
                    "SHARED_PREF_KEY_OBJECT_WIDGET",
                    "additional_data"
                ).isBlank()
                // The login panel takes priority over a stored error. Without a login, nothing is
                // fetched.
                if (!hasLogin) {
                    views.setViewVisibility(R.id.llLoading, View.GONE)
                    views.setViewVisibility(R.id.llEmpty, View.GONE)
                    views.setViewVisibility(R.id.llLogin, View.VISIBLE)
                    views.setViewVisibility(R.id.llTryAgain, View.GONE)
                } else if (lastErrorReasonHistory != "") {
                    views.setViewVisibility(R.id.llLoading, View.GONE)
                    views.setViewVisibility(R.id.llEmpty, View.GONE)
                    views.setViewVisibility(R.id.llLogin, View.GONE)
                    views.setViewVisibility(R.id.llTryAgain, View.VISIBLE)
                } else {
                    // This is the only branch that starts a fetch. The loading panel stays up
                    // until a callback pushes another layout or a saved cache makes the next pass
                    // show the list.
                    views.setViewVisibility(R.id.llLoading, View.VISIBLE)
                    views.setViewVisibility(R.id.llEmpty, View.GONE)
                    views.setViewVisibility(R.id.llLogin, View.GONE)
                    views.setViewVisibility(R.id.llTryAgain, View.GONE)

                    loadOpenOrders()
                }

                // Pushed after the possible loadOpenOrders call. The request is asynchronous, so
                // its callbacks can still replace this layout afterwards.
                mAppWidgetManager.updateAppWidget(ComponentName(appContext, OpenOrderWidget::class.java), views)
            }

        } catch (e: Exception) {
            // Any failure while reading the cache or building views falls back to a fetch attempt,
            // which itself does nothing when no login is stored.
            e.printStackTrace()
            loadOpenOrders()
        }
    }

    /**
     * Starts the market-data refresh and the pending-order request side by side, with no ordering
     * between them. Results reach the widget only through saved preferences and
     * notifyWidgetChanged, never by returning rows directly.
     */
    private fun loadOpenOrders() {
        val hasLogin = !PrefsHelper.PrefsReader.getString(
            appContext,
            "SHARED_PREF_KEY_OBJECT_WIDGET",
            "additional_data"
        ).isBlank()
        // Without a stored login value, the method returns without any request or view change.
        if (hasLogin) {
            // The market list whose coin decimals the rows read (ValasLib.get_symbol), saved by
            // OpenOrderWidgetObserver once fetched.
            MarketCache.scope.launch {
                // Observing is registered before the fetch begins, so the observer receives the
                // state that this fetch produces. Each call registers one more observer.
                MarketCache.marketState.observeForever(OpenOrderWidgetObserver(mContext))
                MarketCache.fetchWidgetMarketData(mContext)
            }
            // The provider supplies both the client and the request built from it.
            val tradeProvider =
                MarketRepoProvider(mContext)

            tradeProvider.getClient().execute(
                PendingOrdersRequest(tradeProvider),
                object : ApiCallback<PendingOrdersResponse>() {
                    // A null body saves nothing and notifies nobody, so the widget keeps the
                    // loading panel from onDataSetChanged.
                    override fun onSuccess(modelResponse: ApiResponse<PendingOrdersResponse>) {
                        if (modelResponse.returnBody != null) {
                            val openOrderCache = OpenOrderCache()
                            val orderData: PendingOrdersResponse = modelResponse.returnBody

                            val items: MutableList<OpenOrderItem> = ArrayList()
                            // Regular orders become rows first, in response order. Stop orders are
                            // appended after them. Fields that do not apply to a regular order are
                            // filled with "-" and the row is flagged stopOrder "0".
                            for (row in orderData.pendingOrders.orEmpty()) {
                                val item = OpenOrderItem()
                                item.setId(row.id)
                                // A null order id is stored as an empty string rather than null.
                                item.setOrderId(
                                    if (row.orderId == null) "" else row.orderId
                                )
                                item.setDisplayOrderId(row.displayOrderId)
                                item.setPair(row.pair)
                                item.setSubmitTime(row.submitTime)
                                item.setDesc(row.desc)
                                item.setType(row.type)
                                item.setPrice(row.price)
                                item.setStopPrice("-")
                                item.setStopCondition("-")
                                item.setOrderCoin(row.orderCoin)
                                item.setRemainCoin(row.remainCoin)
                                item.setFilledPercent(row.filledPercent)
                                item.setFilled(row.filled)
                                item.setBaseCurrency(row.baseCurrency)
                                item.setCoinMarket(row.coinMarket)
                                item.setStopOrder("0")
                                item.setStopConditionSymbol("")
                                items.add(item)
                            }

                            // Stop-order rows take pairId as the pair and marketCurrency as the
                            // base currency, with price and order amount set to "-" and stopOrder
                            // "1". Kotlin's toString on a null field stores the text "null".
                            // Display id, filled and filled percent are not set here.
                            for (rowstop in orderData.pendingStopOrders.orEmpty()) {
                                val item = OpenOrderItem()
                                item.setId(rowstop.id)
                                item.setOrderId(rowstop.orderId.toString())
                                item.setPair(rowstop.pairId.toString())
                                item.setSubmitTime(rowstop.created.toString())
                                item.setDesc(rowstop.desc.toString())
                                item.setType(rowstop.type.toString())
                                item.setPrice("-")
                                item.setStopPrice(rowstop.stopPrice.toString())
                                item.setStopCondition(rowstop.stopCondition.toString())
                                item.setOrderCoin("-")
                                item.setRemainCoin(rowstop.remainCoin.toString())
                                item.setBaseCurrency(rowstop.marketCurrency.toString())
                                item.setCoinMarket(rowstop.coinMarket.toString())
                                item.setStopOrder("1")
                                item.setStopConditionSymbol(rowstop.stopConditionSymbol.toString())
                                items.add(item)
                            }

                            openOrderCache.list = items

                            // The cache is saved before notifyWidgetChanged, so the
                            // onDataSetChanged pass that the notification triggers finds the new
                            // list and shows it.
                            PrefsHelper.PrefsReader.saveObject(
                                mContext,
                                "SHARED_PREF_KEY_OPEN_ORDER_WIDGET_DATA",
                                openOrderCache,
                                "cache_data",
                                null
                            )
                            notifyWidgetChanged(mContext)

                            // The success time is stored in the same "dd-MM-yyyy HH:mm:ss" form as
                            // the error time. The stored error reason is left untouched, and it is
                            // not read while a cache exists.
                            val currentTime = AppHelper.formatDate("dd-MM-yyyy HH:mm:ss", Date())
                            PrefsHelper.PrefsReader.saveString(
                                mContext,
                                "SHARED_PREF_KEY_WIDGET_LAST_SUCCESS_REQUEST",
                                currentTime,
                                "cache_data",
                                null
                            )
                        }
                    }

                    // Records the time and the server message. A non-empty message makes the next
                    // cache-less onDataSetChanged show try-again, while this callback itself shows
                    // the empty panel.
                    override fun onError(message: String?) {
                        val currentTime = AppHelper.formatDate("dd-MM-yyyy HH:mm:ss", Date())
                        PrefsHelper.PrefsReader.saveString(
                            mContext,
                            "SHARED_PREF_KEY_WIDGET_LAST_ERROR_REQUEST",
                            currentTime,
                            "cache_data",
                            null
                        )

                        PrefsHelper.SharedPrefsCache.saveString(
                            mContext,
                            "SHARED_PREF_KEY_WIDGET_LAST_ERROR_REASON_V3",
                            message,
                            "cache_data",
                            null
                        )

                        val appWidgetManager = AppWidgetManager.getInstance(mContext)
                        //updating view with initial data
                        val views: RemoteViews = if (OpenOrderWidget.isLightTheme) {
                            OpenOrderWidget.OpenOrderViews.createRemoteViews(mContext)
                        } else {
                            OpenOrderWidget.OpenOrderViews.createRemoteViews(mContext)
                        }

                        views.setViewVisibility(R.id.llLoading, View.GONE)
                        views.setViewVisibility(R.id.llEmpty, View.VISIBLE)
                        views.setViewVisibility(R.id.llLogin, View.GONE)
                        views.setViewVisibility(R.id.llTryAgain, View.GONE)

                        val thisWidget = ComponentName(mContext, OpenOrderWidget::class.java)
                        appWidgetManager.updateAppWidget(thisWidget, views)
                    }

                    // Shows the try-again panel directly but stores no reason or time, so a later
                    // cache-less pass without a stored reason falls back to loading and fetches
                    // again.
                    override fun onFailure(context: Context) {
                        val appWidgetManager = AppWidgetManager.getInstance(mContext)

                        //updating view with initial data
                        val views = if (OpenOrderWidget.isLightTheme) {
                            OpenOrderWidget.OpenOrderViews.createRemoteViews(mContext)
                        } else {
                            OpenOrderWidget.OpenOrderViews.createRemoteViews(mContext)
                        }

                        views.setViewVisibility(R.id.llLoading, View.GONE)
                        views.setViewVisibility(R.id.llEmpty, View.GONE)
                        views.setViewVisibility(R.id.llLogin, View.GONE)
                        views.setViewVisibility(R.id.llTryAgain, View.VISIBLE)

                        val thisWidget = ComponentName(mContext, OpenOrderWidget::class.java)
                        appWidgetManager.updateAppWidget(thisWidget, views)
                    }

                    // The message depends on the stored user value: an empty value gives the
                    // no-token text, anything else gives the session-expired text.
                    override fun onUnauthorized(): Boolean {
                        val errorMessage: String = if (AppHelper.getUserValue(mContext) == "") {
                            mContext.getString(R.string.widget_no_token_open_order)
                        } else {
                            mContext.getString(R.string.widget_session_expired)
                        }

                        val currentTime = AppHelper.formatDate("dd-MM-yyyy HH:mm:ss", Date())
                        PrefsHelper.PrefsReader.saveString(
                            mContext,
                            "SHARED_PREF_KEY_WIDGET_LAST_ERROR_REQUEST",
                            currentTime,
                            "cache_data",
                            null
                        )

                        // The message is saved as the error reason, so later cache-less passes
                        // with a login still stored show try-again instead of loading.
                        PrefsHelper.SharedPrefsCache.saveString(
                            mContext,
                            "SHARED_PREF_KEY_WIDGET_LAST_ERROR_REASON_V3",
                            errorMessage,
                            "cache_data",
                            null
                        )

                        val appWidgetManager = AppWidgetManager.getInstance(mContext)

                        //updating view with initial data
                        val views = if (OpenOrderWidget.isLightTheme) {
                            OpenOrderWidget.OpenOrderViews.createRemoteViews(mContext)
                        } else {
                            OpenOrderWidget.OpenOrderViews.createRemoteViews(mContext)
                        }

                        views.setViewVisibility(R.id.llLoading, View.GONE)
                        views.setViewVisibility(R.id.llEmpty, View.GONE)
                        views.setViewVisibility(R.id.llLogin, View.VISIBLE)
                        views.setViewVisibility(R.id.llTryAgain, View.GONE)

                        val thisWidget = ComponentName(mContext, OpenOrderWidget::class.java)
                        appWidgetManager.updateAppWidget(thisWidget, views)

                        // Shows the login panel, then notifies, which makes the host run
                        // onDataSetChanged again. That pass chooses its panel from the prefs
                        // written just above.
                        notifyWidgetChanged(mContext)
                        return true
                    }
                })
        }

    }

    override fun onDestroy() {

    }

    /**
     * Row count comes from orderItems. It is zero until a non-empty cache has been loaded once.
     */
    override fun getCount(): Int {
        return orderItems.size
    }

    /**
     * Builds one list row for orderItems at the given position. The theme flag picks between the
     * light and dark item layouts.
     */
    override fun getViewAt(position: Int): RemoteViews {

        val view = if (OpenOrderWidget.isLightTheme) {
            RemoteViews(mContext.packageName, R.layout.widget_item_open_order_light)
        } else {
            RemoteViews(mContext.packageName, R.layout.widget_item_open_order_dark)
        }

        // With no rows, the row content is hidden. Otherwise position must be within orderItems.
        if (orderItems.isEmpty()) {
            view.setViewVisibility(R.id.mainLayout, View.GONE)
        } else {
            view.setViewVisibility(R.id.mainLayout, View.VISIBLE)

            val item = orderItems[position]

            view.setTextViewText(R.id.tvPair, item.getCoinPair())
            // Only an order type of "stop_limit" gets the stop label. Every other value, including
            // empty, reads as Limit Order.
            view.setTextViewText(
                R.id.tvOrderType,
                if (item.getOrderType() == "stop_limit") "Stop Limit Order" else "Limit Order"
            )

            // submit time is stored in seconds
            val orderTime = item.getSubmitTime()
            // Seconds are multiplied by 1000 for Date's milliseconds, so "90" becomes 90000 ms. A
            // non-numeric value throws here, outside the try block below.
            val orderDate =
                AppHelper.formatDate("dd/MM/yyyy HH:mm", Date(orderTime.toLong() * 1000L))
            view.setTextViewText(R.id.tvDate, orderDate)

            // A blank display id hides both the label and the value with INVISIBLE, which keeps
            // their layout space, unlike the GONE used elsewhere.
            if (!item.getDisplayOrderId().isBlank()) {
                view.setViewVisibility(R.id.tvOrderId, View.VISIBLE)
                view.setViewVisibility(R.id.tvOrderIdLabel, View.VISIBLE)

                view.setTextViewText(R.id.tvOrderId, (":  ").plus(item.getDisplayOrderId()))
            } else {
                view.setViewVisibility(R.id.tvOrderIdLabel, View.INVISIBLE)
                view.setViewVisibility(R.id.tvOrderId, View.INVISIBLE)
            }

            // The match ignores case, so "BUY" and "buy" both show the buy badge. Any other type,
            // empty included, shows the sell badge.
            val orderTypeText = item.getType().lowercase()
            if (orderTypeText == "buy") {
                view.setViewVisibility(R.id.tvTypeBuy, View.VISIBLE)
                view.setViewVisibility(R.id.tvTypeSell, View.GONE)
            } else {
                view.setViewVisibility(R.id.tvTypeBuy, View.GONE)
                view.setViewVisibility(R.id.tvTypeSell, View.VISIBLE)
            }

            // The trigger-price row is shown only for stop_limit orders. Its value text is still
            // set below for every row.
            if (item.getOrderType() == "stop_limit") {
                view.setViewVisibility(R.id.tvCoinPriceTrigger, View.VISIBLE)
                view.setViewVisibility(R.id.tvCoinPriceTriggerValue, View.VISIBLE)
            } else {
                view.setViewVisibility(R.id.tvCoinPriceTrigger, View.GONE)
                view.setViewVisibility(R.id.tvCoinPriceTriggerValue, View.GONE)
            }

            view.setTextViewText(R.id.tvCoinPriceLabel, appContext.getString(R.string.history_harga))
            view.setTextViewText(R.id.tvCoinPriceTrigger, appContext.getString(R.string.trigger_price))
            view.setTextViewText(R.id.tvFilledLabel, appContext.getString(R.string.order_filled))
            view.setTextViewText(R.id.tvTotalCoinLabel, appContext.getString(R.string.order_amount))

            val progressHolder = item.getFilledPercent()

            // Only whole numbers parse. "45.5" or an empty string becomes 0.
            var progress = progressHolder.toIntOrNull()
            if (progress == null) {
                progress = 0
            }

            view.setInt(R.id.ivProgress, "setImageLevel", 1)
            // Percent is scaled by 100 to the drawable level range, which runs up to 10000. "45"
            // gives level 4500 and the text "45%".
            view.setInt(R.id.ivProgress, "setImageLevel", progress * 100)
            view.setTextViewText(R.id.tvProgress, ((progress.toString())) + "%")
            view.setTextViewText(R.id.tvProgressLabel, appContext.getString(R.string.filled))

            // Any exception from formatting the amounts and prices below is reported and leaves
            // the remaining texts of this row as the layout had them.
            try {
                if (orderTypeText == "buy") {
                    // The symbol and precision come from the market data that loadOpenOrders asks
                    // OpenOrderWidgetObserver to save.
                    val symbol = ValasLib.get_symbol(mContext, item.getCoinPairId())
                    val precission = ValasLib.get_precission(item.getCoinPairId())

                    var currencyTotalCoinPrecission = "0"
                    try {
                        // For buy rows the amount is converted by dividing it by the price. For
                        // example, 1000000 divided by 500000000 at precision 8 rounds down to
                        // 0.00200000, and that result is then truncated by the symbol's rules and
                        // formatted.
                        val totalCoinTmp =
                            SharedHelpers.normalizeAmount(item.getOrderCoin())
                        val totalCoinDec = BigDecimal(totalCoinTmp)

                        // Non-IDR prices have commas turned into dots before parsing, so "0,5"
                        // becomes 0.5. IDR prices are parsed as given.
                        val totalCurrencyDec = BigDecimal(
                            if (item.getBaseCurrency().lowercase() == "idr") item.getPrice() else item.getPrice().replace(
                                ",",
                                "."
                            )
                        )

                        val currencyTotalCoinTmp =
                            totalCoinDec.divide(totalCurrencyDec, precission, RoundingMode.DOWN)
                                .toString()
                        currencyTotalCoinPrecission = SharedHelpers.formatCoinAmount(
                            SharedHelpers.truncateDecimals(
                                symbol,
                                currencyTotalCoinTmp
                            )
                        )
                    } catch (e: Exception) {
                        // keeps "0" when the amount cannot be parsed
                    }

                    var currencyExecutedCoinPrecission = "0"
                    try {
                        val executedCoinTmp =
                            SharedHelpers.normalizeAmount(item.getFilled())
                        val executedCoinDec = BigDecimal(executedCoinTmp)

                        val executedCurrencyDec = BigDecimal(
                            if (item.getBaseCurrency().lowercase() == "idr") item.getPrice() else item.getPrice().replace(
                                ",",
                                "."
                            )
                        )

                        // Same conversion for the filled amount. A zero price makes divide throw
                        // ArithmeticException, which the catch turns into the "0" default.
                        val currencyExecutedCoinTmp =
                            executedCoinDec.divide(executedCurrencyDec, precission, RoundingMode.DOWN)
                                .toString()
                        currencyExecutedCoinPrecission = SharedHelpers.formatCoinAmount(
                            SharedHelpers.truncateDecimals(
                                symbol,
                                currencyExecutedCoinTmp
                            )
                        )
                    } catch (e: Exception) {
                        // keeps "0" when the filled amount cannot be parsed
                    }

                    // In both base-currency branches the amount and filled lines are built the
                    // same way. Only the price and trigger texts differ: IDR uses SharedHelpers.formatRupiah, others use
                    // SharedHelpers.formatPrice.
                    if (item.getBaseCurrency().lowercase() == "idr") {
                        view.setTextViewText(
                            R.id.tvAmount,
                            ((":  ")) + currencyTotalCoinPrecission + (" " + item.getCoin().uppercase())
                        )
                        view.setTextViewText(
                            R.id.tvFilledValue,
                            ((":  ")) + currencyExecutedCoinPrecission + (" " + item.getCoin().uppercase())
                        )
                        view.setTextViewText(
                            R.id.tvPrice,
                            ((":  ")) + SharedHelpers.formatRupiah(
                                item.getPrice(),
                                item.getPair()
                            ) + (" " + item.getBaseCurrency().uppercase())
                        )
                        view.setTextViewText(
                            R.id.tvCoinPriceTriggerValue,
                            ((":  ")) + SharedHelpers.formatRupiah(
                                item.getStopPrice(),
                                item.getPair()
                            ) + (" " + item.getBaseCurrency().uppercase())
                        )
                    } else {
                        view.setTextViewText(
                            R.id.tvAmount,
                            ((":  ")) + currencyTotalCoinPrecission + (" " + item.getCoin().uppercase())
                        )
                        view.setTextViewText(
                            R.id.tvFilledValue,
                            ((":  ")) + currencyExecutedCoinPrecission + (" " + item.getCoin().uppercase())
                        )
                        view.setTextViewText(
                            R.id.tvPrice,
                            ((":  ")) + SharedHelpers.formatPrice(
                                item.getPrice(),
                                item.getPair(),
                                true
                            ) + (" " + item.getBaseCurrency().uppercase())
                        )
                        view.setTextViewText(
                            R.id.tvCoinPriceTriggerValue,
                            ((":  ")) + SharedHelpers.formatPrice(
                                item.getStopPrice(),
                                item.getPair(),
                                true
                            ) + (" " + item.getBaseCurrency().uppercase())
                        )
                    }

                } else {
                    // For sell rows, the order and filled amounts are already in coin units. They
                    // are only truncated by pair and formatted, with no division by price.
                    if (item.getBaseCurrency().lowercase() == "idr") {
                        view.setTextViewText(
                            R.id.tvAmount, (":  ")
                                .plus(SharedHelpers.formatCoinAmount(SharedHelpers.truncateAmount(item.getOrderCoin(), item.getPair())))
                                .plus(" " + item.getCoin().uppercase())
                        )
                        view.setTextViewText(
                            R.id.tvFilledValue, (":  ")
                                .plus(SharedHelpers.formatCoinAmount(SharedHelpers.truncateAmount(item.getFilled(), item.getPair())))
                                .plus(" " + item.getCoin().uppercase())
                        )
                        view.setTextViewText(
                            R.id.tvPrice,
                            ((":  ")) + SharedHelpers.formatRupiah(
                                item.getPrice(),
                                item.getPair()
                            ) + (" " + item.getBaseCurrency().uppercase())
                        )
                        view.setTextViewText(
                            R.id.tvCoinPriceTriggerValue,
                            ((":  ")) + SharedHelpers.formatRupiah(
                                item.getStopPrice(),
                                item.getPair()
                            ) + (" " + item.getBaseCurrency().uppercase())
                        )
                    } else {
                        view.setTextViewText(
                            R.id.tvAmount, (":  ")
                                .plus(SharedHelpers.formatCoinAmount(SharedHelpers.truncateAmount(item.getOrderCoin(), item.getPair())))
                                .plus(" " + item.getCoin().uppercase())
                        )
                        view.setTextViewText(
                            R.id.tvFilledValue, (":  ")
                                .plus(SharedHelpers.formatCoinAmount(SharedHelpers.truncateAmount(item.getFilled(), item.getPair())))
                                .plus(" " + item.getCoin().uppercase())
                        )
                        view.setTextViewText(
                            R.id.tvPrice,
                            ((":  ")) + SharedHelpers.formatPrice(
                                item.getPrice(),
                                item.getPair(),
                                true
                            ) + (" " + item.getBaseCurrency().uppercase())
                        )
                        view.setTextViewText(
                            R.id.tvCoinPriceTriggerValue,
                            ((":  ")) + SharedHelpers.formatPrice(
                                item.getStopPrice(),
                                item.getPair(),
                                true
                            ) + (" " + item.getBaseCurrency().uppercase())
                        )
                    }

                }
            } catch (e: Exception) {
                // The report carries a fixed screen label, the exception message and a category.
                // Printing the stack trace follows.
                ErrorReporter.report(
                    mContext, "Open Order Widget View", e.message.toString() + "", "server's data issue"
                )
                e.printStackTrace()
            }

            //set pending data for item view
            val fillInIntent = Intent()
            // Each tap carries coin_market "all". Android merges these extras into the
            // collection's pending intent template.
            fillInIntent.putExtra("coin_market", "all")
            // Only pairs other than "btc_idr" add their pair extras to the tap.
            if (item.getCoinPairId() != "btc_idr") {
                fillInIntent.putExtra("coin_pair", item.getCoinPair())
                fillInIntent.putExtra("coin_pair_id", item.getCoinPairId())
            }
            view.setOnClickFillInIntent(R.id.mainLayout, fillInIntent)
        }

        return view
    }

    /**
     * Returning null lets the host use its default loading row.
     */
    override fun getLoadingView(): RemoteViews? {
        return null
    }

    /**
     * Two view types are declared, and getViewAt inflates one of two item layouts depending on the
     * theme.
     */
    override fun getViewTypeCount(): Int {
        return 2
    }

    /**
     * Ids are row positions, so the same position always reports the same id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Refreshes every placed instance. The broadcast gives the provider an update action tagged
     * with this widget's key, and the data-changed call makes the host run onDataSetChanged for
     * the list view.
     */
    fun notifyWidgetChanged(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // It is possible to have multiple widgets for the app
        // Ensure that all widgets get the refresh command
        val thisWidget = ComponentName(context, OpenOrderWidget::class.java)
        // Every instance id of OpenOrderWidget is collected, so notifyAppWidgetViewDataChanged
        // reaches all of their lists.
        val allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)
        val dataUpdated = Intent()
        dataUpdated.component = thisWidget
        dataUpdated.putExtra("KEY_NAME_WIDGET_HOME", "WIDGET_OPEN_ORDER")
        dataUpdated.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        // send broadcast for updating views
        context.sendBroadcast(dataUpdated)
        // this triggers onDataSetChanged() to be called
        appWidgetManager.notifyAppWidgetViewDataChanged(allWidgetIds, R.id.lvWidgetOpenOrder)
    }
}
