/*
 * Builds the value screen directly after setting its static inputs, edits the two fields, and
 * presses Save and then Reset. After each press it reads back the static currentSetting that the
 * screen has just written.
 */
package id.co.alrozo.lib.lib_chart.chart.activity

import android.app.Activity
import android.app.Application
import android.widget.Button
import android.widget.EditText
import id.co.alrozo.R
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorBoll
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Bollinger band setting: saving takes the typed period and bandwidth, reset brings the defaults back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingIndicatorValueActivityTest {
    @Test
    fun savingTakesTheTypedValuesAndResetRestoresTheDefaults() {
        // Both statics are read when the screen is built, so they are set first. With no current
        // setting and the BOLL title, the fields start at the defaults, for example period 21.
        SettingIndicatorValueActivity.currentSetting = null
        SettingIndicatorValueActivity.indicatorTitle = "BOLL"
        val activity = Robolectric.buildActivity(SettingIndicatorValueActivity::class.java).setup().get()
        val period = activity.findViewById<EditText>(R.id.etPeriod)
        val bandwidth = activity.findViewById<EditText>(R.id.etBandwidth)
        assertEquals("21", period.text.toString())

        period.setText("30")
        // A blank bandwidth is saved as 2, the default, rather than as zero or an error.
        bandwidth.setText("")
        activity.findViewById<Button>(R.id.btnSave).performClick()
        val saved = SettingIndicatorValueActivity.currentSetting as DefaultIndicatorBoll
        assertEquals(30, saved.period)
        assertEquals(2, saved.bandwidth)
        // RESULT_OK is the result the list screen receives when the value screen closes after
        // Save.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        activity.findViewById<Button>(R.id.btnReset).performClick()
        // Reset replaces currentSetting and rewrites the same EditText, so the period field read
        // earlier shows 21 again.
        assertEquals(21, (SettingIndicatorValueActivity.currentSetting as DefaultIndicatorBoll).period)
        assertEquals("21", period.text.toString())
    }
}
