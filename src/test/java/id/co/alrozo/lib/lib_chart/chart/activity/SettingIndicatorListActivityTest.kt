package id.co.alrozo.lib.lib_chart.chart.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chart.AppGlobals
import app.chart3.CandleChartFragment
import contract.MarketDetailNavigationContract
import id.co.alrozo.R
import id.co.alrozo.Taps
import id.co.alrozo.lib.lib_chart.chart.ChartView
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorBoll
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The indicator list: it shows MA, EMA and BOLL, and a tapped row opens that indicator's value screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingIndicatorListActivityTest {
    /** The charts opened here leave their settings store as the process-wide one. */
    @After
    fun chartStoreOff() {
        AppGlobals.settings = null
    }

    @Test
    fun tappingARowOpensItsSettingScreen() {
        val activity = Robolectric.buildActivity(SettingIndicatorListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvIndicator)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(3, list.adapter!!.itemCount)
        val bollRow = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("BOLL", bollRow.findViewById<TextView>(R.id.tvTitle).text.toString())

        bollRow.performClick()
        assertEquals(2, activity.selectedIndex)
        assertTrue(SettingIndicatorValueActivity.currentSetting is DefaultIndicatorBoll)
        assertEquals(SettingIndicatorValueActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** The chart's indicator list, opened by the setting icon of the market detail's chart, and the value screen of its BOLL row. */
    private fun openBoll(detail: Activity): Pair<SettingIndicatorListActivity, SettingIndicatorValueActivity> {
        val gear = detail.findViewById<ChartView>(R.id.cvChart).binding.ivIndicatorSetting
        // The pro chart's gear is brought on screen in its indicator panel (before: no image, 0 x 0); the lite
        // chart hides that panel (ChartView.kt:286), and its gear is tapped unseen, as before.
        if (gear.isShown) Taps.onScreen(gear)
        gear.performClick()
        val list = Robolectric.buildActivity(SettingIndicatorListActivity::class.java,
            shadowOf(detail).nextStartedActivity).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.rvIndicator)
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val value = Robolectric.buildActivity(SettingIndicatorValueActivity::class.java,
            shadowOf(list).peekNextStartedActivityForResult().intent).setup().get()
        return list to value
    }

    /** Taps Save on the BOLL screen and hands its result to the list that opened it, as closing it does. */
    private fun save(list: SettingIndicatorListActivity, value: SettingIndicatorValueActivity) {
        value.findViewById<Button>(R.id.btnSave).performClick()
        shadowOf(list).receiveResult(shadowOf(list).nextStartedActivityForResult.intent, shadowOf(value).resultCode, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The BOLL period and bandwidth that the chart of the market detail draws with. */
    private fun drawn(detail: Activity): Pair<Int, Int> {
        val chart = detail.findViewById<ChartView>(R.id.cvChart)
        val boll = (chart.fragmentAdapter!!.getFragment(chart.candlePageIndex) as CandleChartFragment).bollIndicator!!
        return boll.period to boll.bandwidth
    }

    /**
     * Sets BOLL's period and bandwidth on the chart of a pair's market detail (pro or lite), then
     * Reset and Save; what the chart draws with after each.
     */
    private fun setBoll(screen: Class<out Activity>, period: String, bandwidth: String): List<Pair<Int, Int>> {
        val contract = MarketDetailNavigationContract("eth_idr", "ETHIDR", null, "ETH/IDR", "eth").toJSON()
        val detail = Robolectric.buildActivity(screen,
            Intent(RuntimeEnvironment.getApplication(), screen).putExtra("KEY_NAVIGATION", contract)).setup()
        // The pair's price and statistics shown, which change the page above the chart once in.
        assertTrue(Taps.await { detail.get().findViewById<TextView>(R.id.tvPriceDetail).text.contains(Regex("[0-9]")) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val (list, value) = openBoll(detail.get())
        value.findViewById<EditText>(R.id.etPeriod).setText(period)
        value.findViewById<EditText>(R.id.etBandwidth).setText(bandwidth)
        save(list, value)

        // Reopened, the BOLL screen shows what was saved.
        val (again, reopened) = openBoll(detail.get())
        assertEquals(period, reopened.findViewById<EditText>(R.id.etPeriod).text.toString())
        assertEquals(bandwidth, reopened.findViewById<EditText>(R.id.etBandwidth).text.toString())
        val typed = drawn(detail.get())
        // Reset, then Save: BOLL's default, 21/2, is what is kept, drawn and shown again.
        reopened.findViewById<Button>(R.id.btnReset).performClick()
        save(again, reopened)
        val reset = openBoll(detail.get()).second
        assertEquals("21", reset.findViewById<EditText>(R.id.etPeriod).text.toString())
        assertEquals("2", reset.findViewById<EditText>(R.id.etBandwidth).text.toString())
        val drawnAfterReset = drawn(detail.get())
        detail.pause().stop().destroy()
        return listOf(typed, drawnAfterReset)
    }

    @Test
    fun aSavedBollSettingAndAResetOneAreWhatEachChartDrawsAndShowsWhenReopened() {
        val pro = setBoll(id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity::class.java, "34", "4")
        assertEquals(listOf(34 to 4, 21 to 2), pro)
        val lite = setBoll(id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivity::class.java, "18", "3")
        assertEquals(listOf(18 to 3, 21 to 2), lite)
    }
}
