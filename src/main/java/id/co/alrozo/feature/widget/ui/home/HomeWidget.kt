/*
 * Drives a home-screen widget that lists market prices. WidgetViewsBuilder builds the base layout,
 * and onUpdate adds the list adapter, which HomeWidgetRemoteViewsService fills through
 * HomeWidgetRemoteViewsFactory, plus a click template for the rows. A row click comes back to
 * onReceive as ACTION_DETAIL and opens the splash activity with that row's extras. An update
 * broadcast tagged WIDGET_HOME rebuilds every instance. The companion's lightTheme flag is shared
 * state: buildViews and HomeWidgetDataReceiver write it, and the factory reads it when it picks a
 * row layout.
 */
package id.co.alrozo.feature.widget.ui.home

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import dateformat.DateFormatter
import id.co.alrozo.widget.R
import database2.PrefsHelper
import app.prefs.AppSettings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HomeWidget: AppWidgetProvider() {


    companion object {
        /**
         * HomeWidgetRemoteViewsFactory.getViewAt reads this to pick the light or dark row layout,
         * so it must be set before rows are drawn.
         */
        var lightTheme = true
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            if (intent!!.action != null) {
                if (intent.action == "ACTION_DETAIL") {
                    val baseCurrency = intent.getStringExtra("base_currency")
                    var intentActivity: Intent? = null
                    if (context is Context){
                        // String?.equals with ignoreCase false means a missing extra, or any value
                        // other than lowercase idr (IDR included), calls applyConfigChange(1,
                        // context) before the activity starts.
                        if (!baseCurrency.equals("idr", false)) {
                            AppSettings.applyConfigChange(1, context)
                        }
                        intentActivity = Intent()
                        // The activity is named by a string, so renaming or moving that class
                        // breaks this launch without a compile error.
                        intentActivity.setClassName(context.packageName, "id.co.alrozo.ui.main.SplashScreenActivity")
                    }
                    if (intentActivity is Intent) {
                        // These extras come from the fill-in intent that the clicked row merged
                        // into the template, so the keys must match the ones
                        // HomeWidgetRemoteViewsFactory.getViewAt puts.
                        intentActivity.putExtra("KEY_NAME_GO_TO_ACTIVITY", "MARKET_DETAIL")
                        intentActivity.putExtra("symbol", intent.getStringExtra("symbol"))
                        intentActivity.putExtra("pair", intent.getStringExtra("pair"))
                        intentActivity.putExtra("id", intent.getStringExtra("id"))
                        intentActivity.putExtra("name", intent.getStringExtra("name"))
                        intentActivity.putExtra("logoUrl", intent.getStringExtra("logoUrl"))
                        // NEW_TASK is needed to start an activity from a receiver context, and
                        // CLEAR_TASK replaces any existing task so the splash screen runs first.
                        intentActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    context!!.startActivity(intentActivity)
                } else{
                    if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
                        // Only the tagged broadcast from HomeWidgetDataReceiver takes this path.
                        // It carries no widget ids, so they are looked up here. Untagged updates,
                        // such as the factory's, which carries EXTRA_APPWIDGET_IDS, are left to
                        // super.onReceive.
                        if (intent.getStringExtra("KEY_NAME_WIDGET_HOME") == "WIDGET_HOME") {
                            val appWidgetManager = AppWidgetManager.getInstance(context)
                            val ids = appWidgetManager.getAppWidgetIds(
                                if (context is Context) {
                                    ComponentName(
                                        context,
                                        HomeWidget::class.java
                                    )
                                }
                                else null)
                            onUpdate(context, appWidgetManager, ids)
                        }
                    }
                }
            }
            // For standard widget actions AppWidgetProvider dispatches to onUpdate and its
            // siblings. The tagged update has no EXTRA_APPWIDGET_IDS, so onUpdate does not run a
            // second time here.
            super.onReceive(context, intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        for (widgetId in appWidgetIds) {

            if (context is Context) {
                lightTheme = AppSettings.isCrashReportingEnabled(context)
                val language = AppSettings.getLanguage2(context)
                val myLocale = Locale(language)
                // Locale.setDefault changes the process-wide default, so later date and number
                // formatting in this process also uses the stored language.
                Locale.setDefault(myLocale)
                val res = context.resources
                val conf = res.configuration
                conf.locale = myLocale
                res.updateConfiguration(conf, res.displayMetrics)
            }

            val remoteViews: RemoteViews? = if (context is Context) {
                WidgetViewsBuilder.buildViews(context)
            } else null


            val intent = Intent(context, HomeWidgetRemoteViewsService::class.java)

            remoteViews?.setRemoteAdapter(R.id.lvWidgetHome, intent)

            // set empty view to listView
            remoteViews?.setEmptyView(R.id.lvWidgetHome, R.id.flWidgetEmptyList)

            // pending intent
            val clickIntent = Intent(context, HomeWidget::class.java)
            clickIntent.action = "ACTION_DETAIL"
            // The template must be mutable so each row's fill-in intent can merge its extras into
            // it. With request code 0 and FLAG_UPDATE_CURRENT, all instances share one
            // PendingIntent.
            val clickPendingIntentTemplate: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            else PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            if (remoteViews is RemoteViews) {
                remoteViews.setPendingIntentTemplate(R.id.lvWidgetHome, clickPendingIntentTemplate)
            }
            appWidgetManager.updateAppWidget(widgetId, remoteViews)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    /**
     * The provider, HomeWidgetDataReceiver and HomeWidgetRemoteViewsFactory all use this builder,
     * so every path starts from the same base layout, refresh clicks and last-update text.
     */
    object WidgetViewsBuilder {
        fun buildViews(context: Context): RemoteViews {
            // This runs on every build, so it replaces the value HomeWidgetDataReceiver sets from
            // the stored settings just before calling here.
            lightTheme = AppSettings.isCrashReportingEnabled(context)
            val language = AppSettings.getLanguage2(context)
            val myLocale = Locale(language)
            Locale.setDefault(myLocale)
            val res = context.resources
            val conf = res.configuration
            conf.locale = myLocale
            res.updateConfiguration(conf, res.displayMetrics)

            val remoteViews = if (lightTheme)
                RemoteViews(context.packageName, R.layout.widget_home_light_layout)
            else
                RemoteViews(context.packageName, R.layout.widget_home_dark_layout)

            // refresh
            val intentRefreshWidget = Intent(context, HomeWidgetDataReceiver::class.java)
            intentRefreshWidget.action = "ACTION_REFRESH"
            // The refresh icon and the try-again button both broadcast ACTION_REFRESH to
            // HomeWidgetDataReceiver. The intent carries no per-row data, so it can be immutable
            // on M and later.
            val pendingIntentRefreshWidget = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.getBroadcast(context, 0, intentRefreshWidget, PendingIntent.FLAG_IMMUTABLE)
            else PendingIntent.getBroadcast(
                context,
                0,
                intentRefreshWidget,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            remoteViews.setOnClickPendingIntent(R.id.ivRefreshWidget, pendingIntentRefreshWidget)
            remoteViews.setOnClickPendingIntent(R.id.btTryAgain, pendingIntentRefreshWidget)

            // set last update time
            PrefsHelper.Store()
            // HomeWidgetDataReceiver writes this value on each refresh. An empty value leaves the
            // label blank.
            val requestTimeLast = PrefsHelper.Store.getString(context, "SHARED_PREF_KEY_WIDGET_PRICE_LAST_REQUEST", "cache_data")
            if (requestTimeLast == "") {
                remoteViews.setTextViewText(R.id.tvLastRequest, "")
            } else {
                try {
                    var lastUpdate = ""
                    @SuppressLint("SimpleDateFormat")
                    val format = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                    var parsed: Date?
                    try {
                        // A string in any other shape leaves parsed null. parsed!! below then
                        // throws a NullPointerException, and the catch turns that into a blank
                        // label.
                        parsed = format.parse(requestTimeLast)
                    } catch (e: Exception) {
                        parsed = null
                    }
                    lastUpdate = context.getText(R.string.last_updated).toString() + " " + DateFormatter.format("dd MMM, HH:mm", parsed!!)
                    remoteViews.setTextViewText(R.id.tvLastRequest, lastUpdate)
                } catch (e: NullPointerException) {
                    remoteViews.setTextViewText(R.id.tvLastRequest, "")
                }

            }
            // texts of the retry view
            remoteViews.setTextViewText(R.id.tvTryAgainDesc, context.getText(R.string.try_again_desc))
            remoteViews.setTextViewText(R.id.btTryAgain, context.getText(R.string.try_again))

            return remoteViews
        }
    }

}
