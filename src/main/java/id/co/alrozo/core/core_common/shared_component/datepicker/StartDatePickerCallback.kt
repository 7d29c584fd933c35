/*
 * Passes a picked Date to the view's dispatch as a start-date action holding its epoch
 * milliseconds.
 */
package id.co.alrozo.core.core_common.shared_component.datepicker

import java.util.Date

class StartDatePickerCallback(private val view: DatePickerView) : (Date) -> Unit {
    override fun invoke(startDate: Date) {
        view.dispatch(DatePickerView.DatePickerAction.SetSelectedStartDateAction(startDate.time))
    }
}
