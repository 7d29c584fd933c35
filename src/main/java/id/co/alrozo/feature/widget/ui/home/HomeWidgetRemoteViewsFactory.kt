/*
 * Supplies the rows of the widget's list. onDataSetChanged reads the market list stored in prefs
 * and chooses between the list, retry and loading states. It then copies the list into items and
 * asks HomeWidget for an update, and getViewAt renders each row from items. Rows take their layout
 * from HomeWidget's lightTheme flag and attach fill-in extras that HomeWidget.onReceive reads on
 * click. When nothing is cached and no error is recorded, or reading fails, it sends
 * ACTION_REFRESH to HomeWidgetDataReceiver.
 */
package id.co.alrozo.feature.widget.ui.home

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import app.util.SharedHelpers
import formatting.AssertFormatter
import id.co.alrozo.widget.R
import market.MarketDataResponse
import market.MarketResponse2
import database2.PrefsHelper
import startup.ContextInitializer
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class HomeWidgetRemoteViewsFactory(val context: Context) : RemoteViewsService.RemoteViewsFactory {

    /**
     * This is set in onCreate, which the host calls before onDataSetChanged uses it.
     */
    lateinit var appWidgetManager: AppWidgetManager

    init {
        PrefsHelper.Store()
    }

    /**
     * Replaced only when the stored list is non-empty. In the retry and loading states it keeps
     * the previous rows.
     */
    var items: ArrayList<MarketResponse2> = arrayListOf()

    /**
     * Sends a standard update with every HomeWidget id, so AppWidgetProvider.onReceive runs
     * HomeWidget.onUpdate and reattaches the adapter and click template.
     */
    private fun notifyWidgetUpdate() {
        val intent = Intent(context, HomeWidget::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                AppWidgetManager.getInstance(context).getAppWidgetIds(
                        ComponentName(context, HomeWidget::class.java))
        )
        context.sendBroadcast(intent)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getViewAt(i: Int): RemoteViews {
        val remoteViews: RemoteViews
        // Uses whatever value HomeWidget last stored. It is not re-read from settings here.
        if (HomeWidget.lightTheme) {
            remoteViews = RemoteViews(context.packageName, R.layout.widget_item_home_light)
        } else {
            remoteViews = RemoteViews(context.packageName, R.layout.widget_item_home_dark)
        }

        try {
            // A position past the end of items gives a hidden row.
            if (i < items.size && items.size != 0) {
                remoteViews.setViewVisibility(R.id.mainLayout, View.VISIBLE)
                val item: MarketResponse2 = items[i]
                remoteViews.setTextViewText(R.id.tvNickname, item.desc)
                remoteViews.setTextViewText(R.id.tvName, item.displayName)

                // A change value that is not a number throws here. The outer catch then returns
                // the row with only its visibility and names set.
                val occur = BigDecimal(item.change)
                // format price
                if (item.baseCurrency == "idr") {
                    remoteViews.setTextViewText(R.id.tvPrice, SharedHelpers.formatRupiah(item.lastPrice, item.id))
                    remoteViews.setTextViewText(R.id.tvChange, "${
                        SharedHelpers.formatRupiah(occur.toPlainString(), item.id)
                    } ${item.baseCurrency.uppercase(Locale.ROOT)} (${AssertFormatter.formatPercent(item.changePercent)}%)")
                } else {
                    remoteViews.setTextViewText(R.id.tvPrice, SharedHelpers.formatCoinAmount(item.lastPrice))
                    // change amount, dot-grouped for rupiah
                    val amount: String? = occur.toPlainString()
                    val baseCurrency = item.baseCurrency
                    var changeAmount: String? = ""
                    if (amount != null) {
                        if (baseCurrency != "") {
                            if (baseCurrency.equals("idr", true)) {
                                try {
                                    val parseDouble = amount.toDouble()
                                    val symbols = DecimalFormatSymbols(Locale.US)
                                    symbols.groupingSeparator = '.'
                                    symbols.decimalSeparator = ','
                                    // The pattern has no fraction digits and uses dot grouping.
                                    // With the default HALF_EVEN rounding, a change of -12500.7
                                    // becomes -12.501.
                                    changeAmount = DecimalFormat("#,###,###", symbols).format(parseDouble)
                                } catch (ex: NumberFormatException) {
                                    changeAmount = "0"
                                } catch (ex: NullPointerException) {
                                } catch (ex: IndexOutOfBoundsException) {
                                    changeAmount = "Error"
                                }
                            } else {
                                changeAmount = AssertFormatter.formatNumber(amount)
                            }
                        } else {
                            changeAmount = AssertFormatter.formatNumber(amount)
                        }
                    } else {
                        changeAmount = null
                    }
                    remoteViews.setTextViewText(R.id.tvChange, "$changeAmount ${item.baseCurrency.uppercase(Locale.ROOT)} (${AssertFormatter.formatPercent(item.changePercent)}%)")
                }
                // change price
                if (item.change.toDouble() < 0.0) {
                    remoteViews.setTextColor(R.id.tvChange, ContextCompat.getColor(context, id.co.alrozo.R.color.red))
                } else {
                    remoteViews.setTextColor(R.id.tvChange, ContextCompat.getColor(context, id.co.alrozo.R.color.green))
                }

                // click fill-in extras
                run {
                    val fillIntent = Intent()
                    fillIntent.putExtra("symbol", item.symbol)
                    fillIntent.putExtra("pair", item.desc)
                    fillIntent.putExtra("id", item.id)
                    fillIntent.putExtra("base_currency", item.baseCurrency)
                    fillIntent.putExtra("name", item.displayName)
                    fillIntent.putExtra("logoUrl", item.urlLogo)
                    remoteViews.setOnClickFillInIntent(R.id.mainLayout, fillIntent)
                }

                // coin logo
                val futureTarget = Glide.with(context).asBitmap()
                        .placeholder(id.co.alrozo.R.drawable.ic_coin_default)
                        .load(item.urlLogoPng)
                        .submit()
                try {
                    // get() blocks this call until Glide has loaded the logo. A load failure
                    // throws, and the outer catch leaves the row without the bitmap set.
                    val bitmap: Bitmap = futureTarget.get()
                    // The copy keeps the bitmap given to RemoteViews apart from the one Glide may
                    // reuse once the target is cleared. A null config falls back to ARGB_8888.
                    remoteViews.setImageViewBitmap(R.id.ivCoin, bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false))
                } finally {
                    Glide.with(context).clear(futureTarget)
                }
            } else {
                remoteViews.setViewVisibility(R.id.mainLayout, View.GONE)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


        return remoteViews
    }

    /**
     * Null lets the host show its default loading view.
     */
    override fun getLoadingView(): RemoteViews? {
        return null
    }

    /**
     * Only two row layouts are returned, light and dark, and this count covers both.
     */
    override fun getViewTypeCount(): Int {
        return 3
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Pushes the base views to every instance before any data is loaded.
     */
    override fun onCreate() {
        ContextInitializer(context)
        appWidgetManager = AppWidgetManager.getInstance(context)

        val remoteViews = HomeWidget.WidgetViewsBuilder.buildViews(context)
        appWidgetManager.updateAppWidget(ComponentName(context, HomeWidget::class.java), remoteViews)
    }

    /**
     * Picks the widget state from prefs. A stored object with an empty list shows retry, and a
     * non-empty list shows the list. With no stored object, a recorded error reason shows retry,
     * while an empty reason shows loading and asks HomeWidgetDataReceiver to refresh.
     */
    override fun onDataSetChanged() {
        try {
            val remoteViews: RemoteViews = HomeWidget.WidgetViewsBuilder.buildViews(context)
            PrefsHelper.Store()
            val marketWidgetStored: MarketDataResponse? =
                    PrefsHelper.Store.getObject(context, MarketDataResponse::class.java, "SHARED_PREF_KEY_MARKET_WIDGET_DATA_V3", "cache_data") as MarketDataResponse?

            if (marketWidgetStored is MarketDataResponse) {
                if (marketWidgetStored.marketList.orEmpty().isEmpty()) {
                    remoteViews.setViewVisibility(R.id.lvWidgetHome, View.GONE)
                    remoteViews.setViewVisibility(R.id.flWidgetEmptyList, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.llLoading, View.GONE)
                    remoteViews.setViewVisibility(R.id.llTryAgain, View.VISIBLE)
                    appWidgetManager.updateAppWidget(ComponentName(context, HomeWidget::class.java), remoteViews)
                } else {

                    // These visibility settings are not pushed here; the widget is refreshed
                    // through notifyWidgetUpdate instead.
                    remoteViews.setViewVisibility(R.id.lvWidgetHome, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.flWidgetEmptyList, View.GONE)
                    remoteViews.setViewVisibility(R.id.llLoading, View.GONE)
                    remoteViews.setViewVisibility(R.id.llTryAgain, View.GONE)
                    val marketList = marketWidgetStored.marketList
                    if (marketList != null) {
                        items = ArrayList(marketList)
                    }
                    notifyWidgetUpdate()

                }
            } else {
                PrefsHelper.Store()
                // HomeWidgetDataReceiver writes this key as an empty string at the start of each
                // refresh.
                val reason = PrefsHelper.Store.getString(context, "SHARED_PREF_KEY_WIDGET_LAST_ERROR_REASON_V3", "cache_data")
                if (reason != "") {
                    remoteViews.setViewVisibility(R.id.lvWidgetHome, View.GONE)
                    remoteViews.setViewVisibility(R.id.flWidgetEmptyList, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.llLoading, View.GONE)
                    remoteViews.setViewVisibility(R.id.llTryAgain, View.VISIBLE)
                    appWidgetManager.updateAppWidget(ComponentName(context, HomeWidget::class.java), remoteViews)
                } else {

                    remoteViews.setViewVisibility(R.id.lvWidgetHome, View.GONE)
                    remoteViews.setViewVisibility(R.id.flWidgetEmptyList, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.llLoading, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.llTryAgain, View.GONE)
                    val intent = Intent(context, HomeWidgetDataReceiver::class.java)
                    intent.action = "ACTION_REFRESH"
                    context.sendBroadcast(intent)
                }
            }
        } catch (e: Exception) {
            // Any failure, including one while reading prefs, is treated like an empty cache and
            // asks for a refresh.
            e.printStackTrace()
            val intent = Intent(context, HomeWidgetDataReceiver::class.java)
            intent.action = "ACTION_REFRESH"
            context.sendBroadcast(intent)
        }
    }


    override fun onDestroy() {

    }
}
