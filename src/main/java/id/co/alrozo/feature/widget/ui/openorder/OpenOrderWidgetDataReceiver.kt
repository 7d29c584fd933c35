/*
 * Handles the widget's button broadcasts and starts the data fetch. Each broadcast stores its
 * context in mContext, which OpenOrderRequestCallback reads later. It rebuilds the views, handles
 * the refresh, market or login action, updates the last-updated text and pushes the views to every
 * instance. If no widget object is stored, it shows the login panel and stops. Otherwise it runs
 * the market lookup request with a callback bound to this receiver. refreshWidgets sends the
 * tagged update broadcast that OpenOrderWidget turns into onUpdate.
 */
package id.co.alrozo.feature.widget.ui.openorder

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import app.navigation.MainEntryContract
import util.formatDate
import id.co.alrozo.widget.R
import app.navigation2.NavigationHelper
import app.market4.MarketCache
import navigation.NavigationRoute
import app.widget.openorder.OpenOrderWidgetObserver
import database2.PrefsHelper
import app.market3.MarketDirectLookupLambda
import app.market3.MarketRepoProvider
import app.navigation3.NavigationManager
import util.initTheme
import java.text.SimpleDateFormat
import java.util.Date

public class OpenOrderWidgetDataReceiver : BroadcastReceiver() {

    /**
     * This field must be set before the request callback runs. It is assigned at the start of each
     * onReceive, before the request is started.
     */
    public lateinit var mContext: Context

    public override fun onReceive(context: Context?, intent: Intent?) {
        this.mContext = context!!

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val darkTheme: Boolean = OpenOrderWidget.isLightTheme

        initTheme(context)
        OpenOrderWidget.isLightTheme = true
        val remoteViews: RemoteViews = OpenOrderWidget.OpenOrderViews.createRemoteViews(context)
        if (intent!!.action != null) {
            when (intent.action) {
                "ACTION_REFRESH" -> {
                    // Every refresh tap registers a new OpenOrderWidgetObserver on
                    // MarketCache.marketState. It then hides the list and shows the empty-list
                    // frame with the loading panel.
                    val observer = OpenOrderWidgetObserver(context)
                    MarketCache.marketState.observeForever(observer)
                    remoteViews.setViewVisibility(R.id.lvWidgetOpenOrder, View.GONE)
                    remoteViews.setViewVisibility(R.id.flWidgetEmptyList, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.llLoading, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.llEmpty, View.GONE)
                    remoteViews.setViewVisibility(R.id.llLogin, View.GONE)
                    remoteViews.setViewVisibility(R.id.llTryAgain, View.GONE)
                }

                "ACTION_MARKET", "ACTION_LOGIN" -> {
                    // The market and login buttons both set the same pending route and restart the
                    // splash activity. CLEAR_TASK removes the app's existing task first.
                    NavigationManager.pendingRoute.set(NavigationRoute.Navigation(MainEntryContract(1)))
                    NavigationHelper.startActivityWithFlags(
                        mContext,
                        "id.co.alrozo.ui.main.SplashScreenActivity",
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                        null
                    )
                }
            }
        }

        // get request cache data
        val lastRequest = PrefsHelper.PrefsStore().getString(
            context,
            "SHARED_PREF_KEY_WIDGET_LAST_SUCCESS_REQUEST",
            "cache_data"
        )
        // Unlike createRemoteViews, a parse failure here is caught and tested as a null date, so
        // bad text leaves the label empty.
        if (lastRequest == "") {
            remoteViews.setTextViewText(R.id.tvLastRequest, "")
        } else {
            val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
            var date: Date? = null
            try {
                date = simpleDateFormat.parse(lastRequest)
            } catch (e: Exception) {
                // an unparsable value leaves the date empty
            }
            if (date == null) remoteViews.setTextViewText(R.id.tvLastRequest, "") else remoteViews.setTextViewText(
                R.id.tvLastRequest,
                context.getText(R.string.last_updated).toString() + " " + formatDate(
                    "dd MMM, HH:mm",
                    date
                )
            )
        }
        // The views were built fresh, so the list adapter has to be bound again before pushing
        // them.
        remoteViews.setRemoteAdapter(
            R.id.lvWidgetOpenOrder, Intent(
                context, OpenOrderWidgetRemoteViewsService::class.java
            )
        )
        // This update runs for every action, including a null or unknown one.
        appWidgetManager.updateAppWidget(
            ComponentName(
                context, OpenOrderWidget::class.java
            ), remoteViews
        )
        // A blank widget object means no request is made. The login views pushed here replace the
        // ones pushed just above.
        if (PrefsHelper.PrefsStore().getString(
                context,
                "SHARED_PREF_KEY_OBJECT_WIDGET",
                "additional_data"
            ).isBlank()
        ) {
            val appWidgetManager1 = AppWidgetManager.getInstance(context)
            val views = OpenOrderWidget.OpenOrderViews.createRemoteViews(context)
            views.setViewVisibility(R.id.llLoading, View.GONE)
            views.setViewVisibility(R.id.llEmpty, View.GONE)
            views.setViewVisibility(R.id.llLogin, View.VISIBLE)
            views.setViewVisibility(R.id.llTryAgain, View.GONE)
            appWidgetManager1.updateAppWidget(
                ComponentName(
                    context, OpenOrderWidget::class.java
                ), views
            )
            return
        }
        val requestManager = MarketRepoProvider(context)
        // The callback keeps this receiver so that it can use mContext when the result arrives.
        val cb = OpenOrderRequestCallback(this)
        requestManager.getClient().execute(
            MarketDirectLookupLambda(
                requestManager
            ), cb
        )
    }

    public companion object {
        /**
         * Read by OpenOrderRequestCallback.onEventReady.
         */
        public val DEFAULT_REQUEST_CODE: Int = 0

        /**
         * The broadcast is addressed directly to OpenOrderWidget, and its WIDGET_OPEN_ORDER tag is
         * what makes that provider's onReceive call onUpdate. The notify call then makes the list
         * factory reload its rows for every instance.
         */
        public fun refreshWidgets(
            dataReceiver: OpenOrderWidgetDataReceiver,
            context: Context
        ) {
            val component = ComponentName(context, OpenOrderWidget::class.java)
            val manager = AppWidgetManager.getInstance(context)
            val appWidgetIds = manager.getAppWidgetIds(component)
            val broadcast = Intent()
            broadcast.component = component
            broadcast.putExtra("KEY_NAME_WIDGET_HOME", "WIDGET_OPEN_ORDER")
            broadcast.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            context.sendBroadcast(broadcast)
            manager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lvWidgetOpenOrder)
        }
    }
}
