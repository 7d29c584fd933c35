/*
 * Turns the result of the widget's open-order request into stored data and widget panels. On a
 * request error it stores the time and the message in the "cache_data" prefs and asks the widgets
 * to refresh. When there is no session it shows the login panel. On success it merges pending
 * orders and stop orders into one cached list, then either refreshes the widgets or shows the
 * empty panel, and last it stores the success time. Every method reads receiver.mContext, so the
 * receiver's onReceive must have set it before the request that triggers these callbacks.
 */
package id.co.alrozo.feature.widget.ui.openorder

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import app.api4.ApiResponse
import id.co.alrozo.widget.R
import app.pair.PendingOrdersResponse
import plugin.LegacyPluginBase
import database2.PrefsHelper
import util.dateToString
import widgetcache.OpenOrderCache
import widgetdata.OpenOrderItem
import java.util.ArrayList
import java.util.Date

/**
 * Holds the receiver only to reach its mContext and to pass it on to
 * OpenOrderWidgetDataReceiver.refreshWidgets.
 */
class OpenOrderRequestCallback(val receiver: OpenOrderWidgetDataReceiver) :
    LegacyPluginBase<PendingOrdersResponse>() {

    /**
     * Stores the error time and reason in "cache_data". The refresh broadcast then goes through
     * OpenOrderWidget.onReceive into onUpdate, which rebuilds each widget with the loading panel
     * visible and has the list reload its data.
     */
    override fun onRequestError(message: String?) {
        // The day-month-year and 24-hour-time pattern matches the one
        // OpenOrderWidget.OpenOrderViews parses for the success time.
        val simpleDateFormatPattern = "dd-MM-yyyy HH:mm:ss"
        receiver.mContext.let { context->
            PrefsHelper.PrefsStore().putString(
                context,
                "SHARED_PREF_KEY_WIDGET_LAST_ERROR_REQUEST",
                dateToString(simpleDateFormatPattern, Date()),
                "cache_data",
                null
            )
            // The reason goes through PrefsWriter().saveString while the time goes through
            // PrefsStore().putString, but both land in the same "cache_data" file.
            PrefsHelper.PrefsWriter().saveString(
                context,
                "SHARED_PREF_KEY_WIDGET_LAST_ERROR_REASON",
                message,
                "cache_data",
                null
            )
            OpenOrderWidgetDataReceiver.refreshWidgets(receiver, context)
        }
    }

    /**
     * The text depends on whether a widget object is stored under "additional_data". If it is
     * blank, the no-token text is used; otherwise the session-expired text is used. Either text is
     * stored as the last error reason, and then the login panel is shown. The method returns true
     * to the base class.
     */
    override fun onNoSession(): Boolean {
        receiver.mContext.let { context ->
            val message: String
            message = if (PrefsHelper.PrefsStore().getString(
                    context,
                    "SHARED_PREF_KEY_OBJECT_WIDGET",
                    "additional_data"
                ).isBlank()
            ) receiver.mContext.getString(R.string.widget_no_token_open_order) else receiver.mContext.getString(R.string.widget_session_expired)
            val simpleDateFormatPattern = "dd-MM-yyyy HH:mm:ss"
            PrefsHelper.PrefsStore().putString(
                context,
                "SHARED_PREF_KEY_WIDGET_LAST_ERROR_REQUEST",
                dateToString(simpleDateFormatPattern, Date()),
                "cache_data",
                null
            )
            PrefsHelper.PrefsWriter().saveString(
                context,
                "SHARED_PREF_KEY_WIDGET_LAST_ERROR_REASON",
                message,
                "cache_data",
                null
            )
            // The views are built fresh, so only the panel visibilities set below apply. Updating
            // by ComponentName replaces the views of every instance of OpenOrderWidget.
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val darkTheme: Boolean = OpenOrderWidget.isLightTheme
            val views: RemoteViews = OpenOrderWidget.OpenOrderViews.createRemoteViews(context)
            views.setViewVisibility(R.id.llLoading, View.GONE)
            views.setViewVisibility(R.id.llEmpty, View.GONE)
            views.setViewVisibility(R.id.llLogin, View.VISIBLE)
            views.setViewVisibility(R.id.llTryAgain, View.GONE)
            appWidgetManager.updateAppWidget(
                ComponentName(
                    context, OpenOrderWidget::class.java
                ), views
            )
        }
        return true
    }

    /**
     * The context parameter is shadowed by receiver.mContext. This path writes no prefs and only
     * switches every widget instance to the try-again panel.
     */
    override fun onSessionExpired(context: Context) {
        receiver.mContext.let { context ->
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val darkTheme: Boolean = OpenOrderWidget.isLightTheme
            val views: RemoteViews = OpenOrderWidget.OpenOrderViews.createRemoteViews(context)
            views.setViewVisibility(R.id.llLoading, View.GONE)
            views.setViewVisibility(R.id.llEmpty, View.GONE)
            views.setViewVisibility(R.id.llLogin, View.GONE)
            views.setViewVisibility(R.id.llTryAgain, View.VISIBLE)
            appWidgetManager.updateAppWidget(
                ComponentName(
                    context, OpenOrderWidget::class.java
                ), views
            )
        }
    }

    /**
     * If returnBody is null, nothing is cached or updated, and the widget keeps whatever panel it
     * last showed.
     */
    override fun onEventReady(result: ApiResponse<PendingOrdersResponse>) {
        result.returnBody?.let {  data->
            val responseCache = OpenOrderCache()
            val requestCode: Int = OpenOrderWidgetDataReceiver.DEFAULT_REQUEST_CODE
            val openOrderItems: MutableList<OpenOrderItem> = ArrayList()
            // A null list is treated as empty. Pending orders come first in the merged list and
            // carry source "0". A null orderId becomes "", and stopCondition gets the "-"
            // placeholder.
            for (pendingOrder in data.pendingOrders ?: emptyList()) {
                val d = OpenOrderItem()
                d.id = pendingOrder.id
                d.orderId = pendingOrder.orderId ?: ""
                d.displayOrderId = pendingOrder.displayOrderId
                d.pair = pendingOrder.pair
                d.submitTime = pendingOrder.submitTime
                d.desc = pendingOrder.desc
                d.displayName = pendingOrder.displayName
                d.type = pendingOrder.type
                d.price = pendingOrder.price
                d.stopPrice = pendingOrder.stopPrice
                d.stopCondition = "-"
                d.orderCoin = pendingOrder.orderCoin
                d.orderType = pendingOrder.orderType
                d.remainCoin = pendingOrder.remainCoin
                d.filledPercent = pendingOrder.filledPercent
                d.filled = pendingOrder.filled
                d.baseCurrency = pendingOrder.baseCurrency
                d.coinMarket = pendingOrder.coinMarket
                d.source = "0"
                d.stopConditionSymbol = ""
                openOrderItems.add(d)
            }
            // Stop orders follow the pending ones with source "1". Price and orderCoin get the "-"
            // placeholder. Each field is turned into text by toString(), which gives "null" for a
            // null value. For example, 2 pending orders and 1 stop order give 3 items, with the
            // stop order at index 2.
            for (stopOrder in data.pendingStopOrders ?: emptyList()) {
                val d = OpenOrderItem()
                d.id = stopOrder.id
                d.orderId = stopOrder.orderId.toString()
                d.pair = stopOrder.pairId.toString()
                d.submitTime = stopOrder.created.toString()
                d.desc = stopOrder.desc.toString()
                d.type = stopOrder.type.toString()
                d.price = "-"
                d.stopPrice = stopOrder.stopPrice.toString()
                d.stopCondition = stopOrder.stopCondition.toString()
                d.orderCoin = "-"
                d.remainCoin = stopOrder.remainCoin.toString()
                d.marketCurrency = stopOrder.marketCurrency.toString()
                d.coinMarket = stopOrder.coinMarket.toString()
                d.source = "1"
                d.stopConditionSymbol = stopOrder.stopConditionSymbol.toString()
                openOrderItems.add(d)
            }
            responseCache.items = openOrderItems
            // The merged list is stored as one object under SHARED_PREF_KEY_OPEN_ORDER_WIDGET_DATA
            // in "cache_data", and this happens before any widget update is triggered.
            PrefsHelper.PrefsStore().putObject(
                receiver.mContext,
                "SHARED_PREF_KEY_OPEN_ORDER_WIDGET_DATA",
                responseCache,
                "cache_data",
                null
            )
            val darkTheme: Boolean = OpenOrderWidget.isLightTheme
            // These views are built before the success time is written further down. The "last
            // updated" text they carry is therefore the previous success time, and they are only
            // used in the empty branch.
            val views: RemoteViews =
                OpenOrderWidget.OpenOrderViews.createRemoteViews(receiver.mContext)
            // A non-empty list goes through refreshWidgets, which reruns onUpdate and notifies the
            // list to reload. An empty list switches straight to the empty panel.
            if (responseCache.items.size > 0) {
                receiver.mContext.let { context->
                    OpenOrderWidgetDataReceiver.refreshWidgets(receiver, context)
                }
            } else {
                val appWidgetManager = AppWidgetManager.getInstance(receiver.mContext)
                views.setViewVisibility(R.id.llLoading, View.GONE)
                views.setViewVisibility(R.id.llEmpty, View.VISIBLE)
                views.setViewVisibility(R.id.llLogin, View.GONE)
                views.setViewVisibility(R.id.llTryAgain, View.GONE)
                appWidgetManager.updateAppWidget(
                    ComponentName(
                        receiver.mContext, OpenOrderWidget::class.java
                    ), views
                )
            }
            // The success time is written last, so it is only recorded once the cache and the
            // widget update have been handled.
            val simpleDateFormatPattern = "dd-MM-yyyy HH:mm:ss"
            PrefsHelper.PrefsStore().putString(
                receiver.mContext, "SHARED_PREF_KEY_WIDGET_LAST_SUCCESS_REQUEST",
                dateToString(simpleDateFormatPattern, Date()),
                "cache_data", null
            )
        }
    }

}
