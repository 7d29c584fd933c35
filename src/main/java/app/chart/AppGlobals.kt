package app.chart

import android.content.Context
import chart.config.ChartConfig
import app.direction.Direction
import app.direction.TopDirection
import chart.model.ChartNumberFormatter
import chart.model.DefaultChartNumberFormatter
import java.lang.ref.WeakReference

/**
 * Holds global settings shared by the chart code.
 */
object AppGlobals {
    /**
     * A formatter used to format numbers in the chart.
     * Defaults to [DefaultChartNumberFormatter].
     */
    var numberFormatter: ChartNumberFormatter = DefaultChartNumberFormatter()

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
    fun getAppContext(): Context? {
        // Only a weak reference is kept, so this returns null once the context is collected or was
        // never set; callers must handle null rather than assume a context.
        return contextRef?.get()
    }

    /**
     * Direction used for chart elements.
     */
    var direction: Direction = TopDirection()
}
