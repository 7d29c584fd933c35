package chart

import app.chart4.BaseChartView

/** The entries a k-line chart draws, and the observers told when they change. */
interface ChartDataSource {
    fun getCount(): Int
    fun getItem(position: Int): Any?
    fun getDate(position: Int): String?
    fun registerDataSetObserver(observer: BaseChartView.DataObserver)
    fun unregisterDataSetObserver(observer: BaseChartView.DataObserver)
}
