package chartcore

import android.graphics.Canvas
import app.chart4.BaseChartView
import indicator.IndicatorData

/**
 * Draws one indicator of the k-line chart: the segment between two points, its label, the value
 * range it needs, and the formatter of its values. [T] is the indicator's point type.
 */
interface IChartRenderer<T> {
    fun createValueHolder(): ValueHolder
    fun getMaxValue(point: IndicatorData): Float
    fun getMinValue(point: IndicatorData): Float
    fun draw(lastPointObj: Any?, curPointObj: Any, lastX: Float, curX: Float, canvas: Canvas, view: BaseChartView)
    fun drawLabel(canvas: Canvas, view: BaseChartView, lastIndex: Int, y: Float)
}
