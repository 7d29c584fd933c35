/*
 * Handles the choice of an indicator setting from the list. It records the index on the list
 * activity, passes the setting to SettingIndicatorValueActivity through static fields, and then
 * launches that activity for a result.
 */
package app.chart.ui

import android.content.Intent
import chart.model.IndexedConsumer
import id.co.alrozo.lib.lib_chart.chart.activity.SettingIndicatorListActivity
import id.co.alrozo.lib.lib_chart.chart.activity.SettingIndicatorValueActivity
import id.co.alrozo.lib.lib_chart.chart.indicators.IIndicatorSetting

class IndicatorSettingSelector(@JvmField val activity: SettingIndicatorListActivity)
    : IndexedConsumer<IIndicatorSetting> {

    override fun accept(index: Int, item: IIndicatorSetting) {

        val indicatorSetting = item as IIndicatorSetting

        activity.selectedIndex = index

        // launch the next activity using result launcher
        val intent = Intent(activity, SettingIndicatorValueActivity::class.java)
        // The static fields are set before launch so the next activity can read them once it
        // starts.
        SettingIndicatorValueActivity.currentSetting = indicatorSetting
        SettingIndicatorValueActivity.indicatorTitle = indicatorSetting.title

        activity.resultLauncher.launch(intent, null)
    }
}
