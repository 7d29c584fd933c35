package app.chart

import android.content.Context
import chart.config.ChartConfig
import app.direction.Direction
import app.direction.TopDirection
import chart.model.ChartNumberFormatter
import chart.model.DefaultChartNumberFormatter
import java.lang.ref.WeakReference
import prefs.DatabaseHolder

/**
 * Holds global settings shared by the chart code.
 */
object AppGlobals {
    /**
     * A formatter used to format numbers in the chart.
     * Defaults to [DefaultChartNumberFormatter].
     */
    var numberFormatter: ChartNumberFormatter = DefaultChartNumberFormatter()

    /** [numberFormatter] under the other names the chart code reads and sets it by. */
    var formatter: ChartNumberFormatter
        get() = numberFormatter
        set(value) { numberFormatter = value }
    val numberFormat: ChartNumberFormatter
        get() = numberFormatter
    val chartNumberFormatter: ChartNumberFormatter
        get() = numberFormatter

    /**
     * The chart's settings store (prefs.ChartAppSettings, named after the chart's database), set by
     * ChartView when a chart is set up; null until then.
     */
    @JvmField
    var databaseHolder: DatabaseHolder? = null

    /** [databaseHolder] under the other names the chart screens read it by. */
    var settings: DatabaseHolder?
        get() = databaseHolder
        set(value) { databaseHolder = value }
    val prefs: DatabaseHolder?
        get() = databaseHolder
    val chartPreferences: DatabaseHolder?
        get() = databaseHolder

    /**
     * Configuration object for the chart.
     */
    var chartConfig: ChartConfig? = null

    /**
     * Date format string used for timestamps in the chart.
     * Defaults to "yyyy/MM/dd HH:mm:ss".
     */
    var dateFormat = "yyyy/MM/dd HH:mm:ss"

    /** The format the chart entries' Date texts are written in, which the chart reads them by. */
    val inputDateFormat: String
        get() = dateFormat

    /**
     * Weak reference to the context.
     */
    var contextRef: WeakReference<Context>? = null

    /**
     * The stored context.
     * This may be `null` if no reference is set or it has been cleared.
     */
    @JvmStatic
    fun getContext(): Context? = getAppContext()

    fun getAppContext(): Context? {
        // Only a weak reference is kept, so this returns null once the context is collected or was
        // never set; callers must handle null rather than assume a context.
        return contextRef?.get()
    }

    /**
     * Direction used for chart elements.
     */
    var direction: Direction = TopDirection()

    /** [direction] under the name ChartView sets and reads it by: where the chart's menu sits. */
    var menuLocation: Direction
        get() = direction
        set(value) { direction = value }
}
