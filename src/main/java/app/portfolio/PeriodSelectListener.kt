/*
 * Stores the tapped period on the dialog and enables all its buttons. It then refreshes the tapped
 * row and, when set, the row at the shared layoutPosition.
 */
package app.portfolio

import daylist.DayAdapter
import portfolio3.PortfolioPeriodShare

class PeriodSelectListener(val fragment: PeriodDialogFragment) : DayAdapter.OnDayClickListener {

    override fun onDayClick(position: Int, data: PortfolioPeriodShare?) {
        fragment.selectedPeriod = data
        fragment.buttons.forEach {
            it.isEnabled = true
        }
        fragment.adapter.notifyItemChanged(position)
        fragment.adapter.notifyItemChanged(DayAdapter.DayViewHolder.layoutPosition ?: return)
    }

}
