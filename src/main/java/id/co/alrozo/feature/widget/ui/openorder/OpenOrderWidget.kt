/*
 * Acts as the home-screen open-order widget provider. onReceive turns a tap on a list row
 * (ACTION_DETAIL) into a launch of the splash activity with the row's coin extras. It turns the
 * tagged update broadcast sent by OpenOrderWidgetDataReceiver.refreshWidgets into an onUpdate
 * pass. onUpdate applies the theme setting and language, builds views through OpenOrderViews,
 * binds the list to OpenOrderWidgetRemoteViewsService, shows the loading panel and sets the row
 * click template. OpenOrderViews.createRemoteViews is shared with the data receiver and the
 * request callback. It picks the light or dark layout, wires the refresh, market and login buttons
 * to broadcasts aimed at OpenOrderWidgetDataReceiver, and fills in the last-updated text. The
 * companion's isLightTheme is mutable state shared by all three classes.
 */
package id.co.alrozo.feature.widget.ui.openorder

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import util.formatDate
import id.co.alrozo.widget.R
import database2.PrefsHelper
import settings.applyConfigChange
import settings.getLanguage2
import settings.isSettingEnabled
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OpenOrderWidget : AppWidgetProvider() {

    /**
     * Any exception, including one from the !! checks, is printed and swallowed. Because
     * super.onReceive sits inside the try, such an exception also skips it.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            // ACTION_DETAIL is the action of the list's click template set in onUpdate. The
            // coin_market, coin_pair and coin_pair_id extras are copied across as received, and a
            // missing one is passed on as a null extra.
            if (intent!!.action != null && intent.action == "ACTION_DETAIL") {
                var serviceIntent: Intent? = null
                if (context != null) {
                    applyConfigChange(1, context)
                    serviceIntent = Intent()
                    // The activity is named by a class-name string, so renaming that activity
                    // would only fail at run time, when startActivity is called.
                    serviceIntent.setClassName(context.getPackageName(), "id.co.alrozo.ui.main.SplashScreenActivity")
                }
                if (serviceIntent != null) {
                    serviceIntent.putExtra(
                        "KEY_NAME_GO_TO_ACTIVITY",
                        "OPEN_ORDER"
                    )
                    serviceIntent.putExtra(
                        "coin_market",
                        intent.getStringExtra("coin_market")
                    )
                    serviceIntent.putExtra(
                        "coin_pair",
                        intent.getStringExtra("coin_pair")
                    )
                    serviceIntent.putExtra(
                        "coin_pair_id",
                        intent.getStringExtra("coin_pair_id")
                    )
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                    // broadcast context rather than from an activity.
                    serviceIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context!!.startActivity(serviceIntent)
            } else if (intent.action != null && AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action && intent.getStringExtra(
                    "KEY_NAME_WIDGET_HOME"
                ) == "WIDGET_OPEN_ORDER"
            ) {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val ids = appWidgetManager.getAppWidgetIds(
                    if (context != null) ComponentName(
                        context,
                        OpenOrderWidget::class.java
                    ) else null
                )
                onUpdate(context, appWidgetManager, ids)
            }
            super.onReceive(context, intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Every widget id gets its own freshly built views. The locale and theme are applied before
     * createRemoteViews, so getText returns strings in the language from getLanguage2.
     */
    @SuppressLint("WrongConstant")
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        for (appWidgetId in appWidgetIds!!) {
            context?.let {
                isLightTheme = isSettingEnabled(it)
                val languageToLoad = getLanguage2(it)
                val locale = Locale(languageToLoad)
                Locale.setDefault(locale)
                val res = it.resources
                val config = res.configuration
                config.locale = locale
                res.updateConfiguration(config, res.displayMetrics)
            }
            val view: RemoteViews? = context?.let { OpenOrderViews.createRemoteViews(it) }
            val svcIntent = Intent(context, OpenOrderWidgetRemoteViewsService::class.java)
            view?.let {
                // The list rows come from OpenOrderWidgetRemoteViewsService, and flWidgetEmptyList
                // is shown while the adapter has no rows.
                view.setRemoteAdapter(R.id.lvWidgetOpenOrder, svcIntent)
                view.setEmptyView(R.id.lvWidgetOpenOrder, R.id.flWidgetEmptyList)
                view.setViewVisibility(R.id.llEmpty, View.GONE)
                // Each update starts on the loading panel. The request callback or the data
                // receiver later switches it to the empty, login or try-again panel.
                view.setViewVisibility(R.id.llLoading, View.VISIBLE)
                view.setViewVisibility(R.id.llLogin, View.GONE)
                view.setViewVisibility(R.id.llTryAgain, View.GONE)
            }
            // The template must be mutable on M and later so that each row's fill-in extras can be
            // merged into it. Request code 0 together with FLAG_UPDATE_CURRENT means all widget
            // instances share this one PendingIntent.
            val intentClick = Intent(context, OpenOrderWidget::class.java)
            intentClick.action = "ACTION_DETAIL"
            val intentSummary: PendingIntent
            intentSummary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getBroadcast(
                    context, 0, intentClick, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
            } else PendingIntent.getBroadcast(
                context, 0, intentClick, PendingIntent.FLAG_UPDATE_CURRENT
            )
            view?.setPendingIntentTemplate(R.id.lvWidgetOpenOrder, intentSummary)
            appWidgetManager!!.updateAppWidget(appWidgetId, view)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    object OpenOrderViews {

        /**
         * Building the views has side effects. It overwrites OpenOrderWidget.isLightTheme from the
         * setting and changes the default Locale and the resource configuration. Callers therefore
         * see the current theme setting after calling it.
         */
        @Suppress("deprecation")
        fun createRemoteViews(context: Context): RemoteViews {
            isLightTheme = isLightTheme
            isLightTheme = isSettingEnabled(context)
            val languageToLoad = getLanguage2(context)
            val locale = Locale(languageToLoad)
            Locale.setDefault(locale)
            val res = context.resources
            val config = res.configuration
            config.locale = locale
            res.updateConfiguration(config, res.displayMetrics)
            // The isLightTheme value just read from the setting picks between the light and dark
            // layouts.
            val views = if (isLightTheme) RemoteViews(
                context.packageName,
                R.layout.widget_open_order_light
            ) else RemoteViews(context.packageName, R.layout.widget_open_order_dark)

            // on click refresh widget
            val click = Intent(context, OpenOrderWidgetDataReceiver::class.java)
            click.action = "ACTION_REFRESH"
            val clickPendingIntent: PendingIntent
            // On M and later the button intents are immutable, because nothing has to be filled
            // into them.
            clickPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getBroadcast(
                    context, 0, click, PendingIntent.FLAG_IMMUTABLE
                )
            } else PendingIntent.getBroadcast(
                context, 0, click, PendingIntent.FLAG_UPDATE_CURRENT
            )
            views.setOnClickPendingIntent(R.id.ivRefreshWidget, clickPendingIntent)
            views.setOnClickPendingIntent(R.id.btTryAgain, clickPendingIntent)

            // if empty go to market
            val clickMarket = Intent(context, OpenOrderWidgetDataReceiver::class.java)
            clickMarket.action = "ACTION_MARKET"
            val clickPendingIntentMarket: PendingIntent
            clickPendingIntentMarket = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getBroadcast(
                    context, 0, clickMarket, PendingIntent.FLAG_IMMUTABLE
                )
            } else PendingIntent.getBroadcast(
                context, 0, clickMarket, PendingIntent.FLAG_UPDATE_CURRENT
            )
            views.setOnClickPendingIntent(R.id.btMarket, clickPendingIntentMarket)

            // go to login
            val clickLogin = Intent(context, OpenOrderWidgetDataReceiver::class.java)
            clickLogin.action = "ACTION_LOGIN"
            val clickPendingIntentLogin: PendingIntent
            clickPendingIntentLogin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getBroadcast(
                    context, 0, clickLogin, PendingIntent.FLAG_IMMUTABLE
                )
            } else PendingIntent.getBroadcast(
                context, 0, clickLogin, PendingIntent.FLAG_UPDATE_CURRENT
            )
            views.setOnClickPendingIntent(R.id.btLogin, clickPendingIntentLogin)

            // get request cache data
            val lastRequest = PrefsHelper.PrefsStore().getString(
                context,
                "SHARED_PREF_KEY_WIDGET_LAST_SUCCESS_REQUEST",
                "cache_data"
            )
            // A blank success time gives empty text. Otherwise the text is parsed with the pattern
            // OpenOrderRequestCallback writes. If parsing fails, date is null and date!! throws a
            // NullPointerException, which the catch turns into empty text.
            if (lastRequest == "") views.setTextViewText(
                R.id.tvLastRequest,
                ""
            ) else {
                try {
                    val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                    val date: Date? = try {
                        simpleDateFormat.parse(lastRequest)
                    } catch (e: Exception) {
                        null
                    }
                    // The label shows the day, the short month name and the 24-hour time after the
                    // localized "last updated" prefix.
                    views.setTextViewText(
                        R.id.tvLastRequest,
                        context.getText(R.string.last_updated).toString() + " " + formatDate(
                            "dd MMM, HH:mm",
                            date!!
                        )
                    )
                } catch (e: NullPointerException) {
                    views.setTextViewText(R.id.tvLastRequest, "")
                }
            }
            // These texts are set again on every build so that they follow the locale that was
            // just applied.
            views.setTextViewText(R.id.tvEmptyView, context.getText(R.string.empty_open_order))
            views.setTextViewText(R.id.btMarket, context.getText(R.string.market_button))
            views.setTextViewText(R.id.tvLoginIfo, context.getText(R.string.login_desc))
            views.setTextViewText(R.id.tvTryAgainDesc, context.getText(R.string.try_again_desc))
            views.setTextViewText(R.id.btTryAgain, context.getText(R.string.try_again))
            return views
        }
    }

    companion object {
        /**
         * The default true only holds until the first build reads the theme setting.
         */
        var isLightTheme = true
    }
}
