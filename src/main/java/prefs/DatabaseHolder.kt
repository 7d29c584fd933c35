package prefs

import app.chart.AppGlobals
import chart.model.ChartInterval
import com.google.gson.Gson
import database.DatabaseNameHolder
import database.IntervalDatabaseNameHolder
import database.SelectedIndicatorPrefs
import database.ThemeStatePrefs
import database.VolumeStatePrefs
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorBoll
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorEMA
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorMA
import id.co.alrozo.lib.lib_chart.chart.indicators.IIndicatorSetting

/**
 * The chart's settings store, named after the chart's database ([name]): the preference stores
 * of its saved states (theme, volume, selected indicator, interval), each made on first use, the
 * chart mode ("LINE" or "CANDLE") and the indicator settings in use.
 */
open class DatabaseHolder(@JvmField val name: String) {
    /** [name] under the names the chart code reads it by. */
    val databaseName: String get() = name
    val key: String get() = name

    /** The volume state's store, as the volume toggle keeps it. */
    @JvmField
    var nameHolder: DatabaseNameHolder? = null

    var themeStatePrefs: ThemeStatePrefs? = null
    var volumePrefs: VolumeStatePrefs? = null
    var indicatorPrefs: SelectedIndicatorPrefs? = null
    var indicatorNameHolder: Any? = null
    var intervalNameHolder: Any? = null

    /** The indicator settings in use, kept in the chart's store; null means the default of that indicator. */
    var savedMa: DefaultIndicatorMA?
        get() = readSetting("MA", DefaultIndicatorMA::class.java)
        set(value) = writeSetting("MA", value)
    var savedEma: DefaultIndicatorEMA?
        get() = readSetting("EMA", DefaultIndicatorEMA::class.java)
        set(value) = writeSetting("EMA", value)
    var savedBoll: DefaultIndicatorBoll?
        get() = readSetting("BOLL", DefaultIndicatorBoll::class.java)
        set(value) = writeSetting("BOLL", value)

    /** Keeps a setting saved on the indicator settings screens as the one of its indicator. */
    fun saveSetting(setting: IIndicatorSetting) {
        when (setting) {
            is DefaultIndicatorMA -> savedMa = setting
            is DefaultIndicatorEMA -> savedEma = setting
            is DefaultIndicatorBoll -> savedBoll = setting
        }
    }

    private fun <T> readSetting(title: String, type: Class<T>): T? {
        val context = AppGlobals.getAppContext() ?: return null
        return Gson().fromJson(PrefsHelper.getPrefs(context, name).getString(INDICATOR_SETTING + title, null), type)
    }

    private fun writeSetting(title: String, setting: IIndicatorSetting?) {
        val context = AppGlobals.getAppContext() ?: return
        PrefsHelper.getPrefs(context, name).edit().putString(INDICATOR_SETTING + title, Gson().toJson(setting)).apply()
    }

    fun getMaIndicator(): DefaultIndicatorMA? = savedMa
    fun getEmaIndicator(): DefaultIndicatorEMA? = savedEma
    fun getBollIndicator(): DefaultIndicatorBoll? = savedBoll

    /** The same settings under the names the indicator settings screens read them by. */
    fun getMaSetting(): DefaultIndicatorMA? = savedMa
    fun getEmaSetting(): DefaultIndicatorEMA? = savedEma
    fun getBollSetting(): DefaultIndicatorBoll? = savedBoll

    /** Stores the chart mode, "LINE" or "CANDLE", in the chart's store. */
    fun saveChartMode(mode: String) {
        val context = AppGlobals.getAppContext() ?: return
        try {
            PrefsHelper.getPrefs(context, name).edit().putString(CHART_MODE, mode).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The saved chart mode ("LINE" or "CANDLE"), or null when none is saved. */
    fun getSelectedIndicator(): String? {
        val context = AppGlobals.getAppContext() ?: return null
        return try {
            PrefsHelper.getPrefs(context, name).getString(CHART_MODE, null)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** The interval last picked on the chart ("primary_interval_state" of the interval store), or null. */
    fun getSelectedChartInterval(): ChartInterval? {
        val context = AppGlobals.getAppContext() ?: return null
        if (intervalNameHolder == null) intervalNameHolder = IntervalDatabaseNameHolder(key)
        val holder = intervalNameHolder as? IntervalDatabaseNameHolder ?: return null
        return try {
            val json = PrefsHelper.getPrefs(context, holder.databaseName).getString("primary_interval_state", null)
            if (json.isNullOrEmpty()) null else Gson().fromJson(json, ChartInterval::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** [getSelectedChartInterval] under the name the market detail reads it by. */
    fun getSelectedInterval(): ChartInterval? = getSelectedChartInterval()

    private companion object {
        const val CHART_MODE = "primary_chart_mode"
        const val INDICATOR_SETTING = "primary_indicator_setting_"
    }
}
