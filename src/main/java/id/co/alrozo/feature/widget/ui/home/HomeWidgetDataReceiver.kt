/*
 * Handles the widget's refresh broadcast. It shows the loading state on every HomeWidget instance,
 * stamps the request time, clears the cached list and the last error reason, and starts
 * MarketCache.fetchWidgetMarketData in a coroutine. An observer on MarketCache.marketState then
 * sends a tagged update to HomeWidget and tells the list its data changed. That makes
 * HomeWidgetRemoteViewsFactory reload the cached list from prefs.
 */
package id.co.alrozo.feature.widget.ui.home

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import dateformat.DateFormatter
import app.market5.FavoriteCache
import id.co.alrozo.widget.R
import kotlinx.coroutines.launch
import app.market4.MarketCache
import database2.PrefsHelper
import config.SettingsData
import widget.market.MarketDataObserver
import widget.market.WidgetDataState
import java.util.Date

class HomeWidgetDataReceiver : BroadcastReceiver() {

    internal val widgetDataState = WidgetDataState()

    var context: Context? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        this@HomeWidgetDataReceiver.context = context
        val appWidgetManager = AppWidgetManager.getInstance(context)

        // light theme unless the stored settings say otherwise
        HomeWidget.lightTheme = if (context != null) {
            var settings: SettingsData? = null
            try {
                PrefsHelper.Store()
                settings = PrefsHelper.Store.readObject(context, SettingsData::class.java, "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data") as SettingsData?
            } catch (e: Exception) {
                // unreadable settings keep the default theme
            }
            // Only missing or unreadable settings give light. A stored settings object with a null
            // white flag gives dark.
            if (settings != null) settings.white == true else true
        } else true

        val remoteViews: RemoteViews? = if (this@HomeWidgetDataReceiver.context is Context) {
            HomeWidget.WidgetViewsBuilder.buildViews(this@HomeWidgetDataReceiver.context!!)
        } else null

        if (intent!!.action != null) {
            if (intent.action == "ACTION_REFRESH") {
                // Loading state: the list is hidden, and the empty frame shows the loading view
                // instead of the retry view.
                remoteViews?.setViewVisibility(R.id.lvWidgetHome, View.GONE)
                remoteViews?.setViewVisibility(R.id.flWidgetEmptyList, View.VISIBLE)
                remoteViews?.setViewVisibility(R.id.llLoading, View.VISIBLE)
                remoteViews?.setViewVisibility(R.id.llTryAgain, View.GONE)
            }
        }

        val intentLv = Intent(context, HomeWidgetRemoteViewsService::class.java)

        // set remote adapter
        remoteViews?.setRemoteAdapter(R.id.lvWidgetHome, intentLv)
        // Updating by ComponentName replaces the views of every HomeWidget instance at once.
        appWidgetManager.updateAppWidget(if (context is Context) ComponentName(context, HomeWidget::class.java) else null, remoteViews)

        if (context is Context) {
            // This uses the same pattern string that WidgetViewsBuilder.buildViews parses for the
            // last-update label.
            val dateNow = DateFormatter.format("dd-MM-yyyy HH:mm:ss", Date())
            PrefsHelper.Store.putString(context, "SHARED_PREF_KEY_WIDGET_PRICE_LAST_REQUEST", dateNow, "cache_data", null)

            // With the data stored as null and the error reason empty, the factory's
            // onDataSetChanged falls into its loading branch until new data is stored.
            PrefsHelper.Store.putObject(context, "SHARED_PREF_KEY_MARKET_WIDGET_DATA_V3", null, "cache_data", null)
            PrefsHelper.Store.putString(context, "SHARED_PREF_KEY_WIDGET_LAST_ERROR_REASON_V3", "", "cache_data", null)

            // The fetch runs asynchronously, so onReceive returns before any data arrives.
            MarketCache.scope.launch {
                MarketCache.fetchWidgetMarketData(context)
            }

            widgetDataState.priceList.clear()
            widgetDataState.priceList.addAll(FavoriteCache.getUserFavorites(context))

            // isInit is not used. Both steps are needed: the tagged broadcast re-runs
            // HomeWidget.onUpdate, and the notify call makes the factory run onDataSetChanged.
            val marketObserver: (Boolean) -> Unit = { isInit: Boolean ->


                // update item list
                val awm = AppWidgetManager.getInstance(context)
                val ids = awm.getAppWidgetIds(ComponentName(context, HomeWidget::class.java))

                val intent = Intent(context, HomeWidget::class.java)
                intent.putExtra("KEY_NAME_WIDGET_HOME", "WIDGET_HOME")
                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                context.sendBroadcast(intent)
                awm.notifyAppWidgetViewDataChanged(ids, R.id.lvWidgetHome)
            }

            val observer = MarketDataObserver(widgetDataState, context, marketObserver)
            // observeForever has no lifecycle owner, so this observer stays registered after the
            // receiver finishes.
            MarketCache.marketState.observeForever(observer)
        }


    }

    companion object {
        const val REQUEST_CODE: Int = 0
    }

}
