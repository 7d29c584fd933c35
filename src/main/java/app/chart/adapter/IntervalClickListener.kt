package app.chart.adapter

import android.view.View
import chart.model.ChartInterval

/** A tap on an interval row: the adapter's listener gets the row's position and interval. */
internal class IntervalClickListener(
    private val holder: IntervalAdapter.ViewHolder,
    private val item: ChartInterval,
    private val adapter: IntervalAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener.accept(position, item)
    }
}
