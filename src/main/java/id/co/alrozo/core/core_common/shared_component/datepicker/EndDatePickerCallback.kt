/*
 * Forwards a picked Date to the view as a SetSelectedEndDateAction carrying its epoch
 * milliseconds.
 */
package id.co.alrozo.core.core_common.shared_component.datepicker

import java.util.Date

class EndDatePickerCallback(private val view: DatePickerView) : (Date) -> Unit {
    override fun invoke(endDate: Date) {
        view.dispatch(DatePickerView.DatePickerAction.SetSelectedEndDateAction(endDate.time))
    }
}
