package formatter

import app.chart4.BaseChartView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The k-line chart's date formatter: "yyyy/MM/dd HH:mm", as the chart's footer shows dates. */
class DateTimeFormatter : BaseChartView.IDateTimeFormatter {
    override fun format(date: Date): String =
        SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(date)
}
