/*
 * Confirm action of the delete dialog. It asks the view model's repository to delete the alarms
 * named in activity.selectedNames and ignores the value it receives.
 */
package app.velrozo

import app.listeners.ValueListener

import id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity

class DeleteAllConfirmAction(private val activity: BradaRoListActivity) : ValueListener {
    override fun onValue(value: Any?) {
        val viewModel = activity._viewModel
        // A null selection is sent as an empty string.
        val numberOnly = activity.selectedNames ?: ""
        viewModel.repository.deleteAlarms(numberOnly)
    }
}
