package app.chart.ui

import databinding.SettingIntervalChartBinding as IntervalSettingBinding
import chart.model.ChartInterval
import chart.model.IndexedConsumer
import id.co.alrozo.lib.lib_chart.chart.activity.SettingIntervalActivity

/* Handle toggling of an interval item. */
class IntervalItemToggler(
    @JvmField val activity: SettingIntervalActivity,
    @JvmField val binding: IntervalSettingBinding
) : IndexedConsumer<ChartInterval> {

    override fun accept(index: Int, item: ChartInterval) {

        val adapter = activity.adapter
        val interval = item as ChartInterval
        // The toggle flips the adapter's own item at index, not the passed item.
        val active = adapter.items[index] as ChartInterval

        // toggle the active state of the item
        active.active = !(adapter.items[index] as ChartInterval).active
        adapter.notifyItemChanged(index)

        // pass the count of active items to the activity
        val adapterItems = activity.adapter.items
        // The count is taken after the toggle, so it includes this change. Confirm is enabled only
        // with at least 5 active intervals: turning one off from 5 leaves 4 and disables it.
        val count = SettingIntervalActivity.countActiveIntervals(adapterItems)
        activity.updateIntervalText(count)

        // enable or disable the confirm button based on at least 5 items enabled
        binding.btnSave.isEnabled = count >= 5
    }
}
