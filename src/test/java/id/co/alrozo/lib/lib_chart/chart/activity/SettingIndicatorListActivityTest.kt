package id.co.alrozo.lib.lib_chart.chart.activity

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.alrozo.R
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorBoll
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The indicator list: it shows MA, EMA and BOLL, and a tapped row opens that indicator's value screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingIndicatorListActivityTest {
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
}
