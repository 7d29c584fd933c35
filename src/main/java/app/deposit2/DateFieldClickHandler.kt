package app.deposit2

import android.view.View
import app.api4.GeneralModel2
import app.dialog.ItemListDialog
import app.listeners.ResponseCallback
import app.ui.binding2.ConfirmationLayoutBinding
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationActivity
import id.co.alrozo.wallet_idr.R

/**
 * The transfer date field of the deposit confirmation: a list of the offered dates (each with its
 * time in seconds as id, its key and its label as name), the current one checked. The picked date
 * is shown, remembered for a restart, and sent as the confirmation's transfer date.
 */
class DateFieldClickHandler(
    private val activity: DepositConfirmationActivity,
    private val dates: MutableList<GeneralModel2>
) : (View) -> Unit {

    override fun invoke(view: View) {
        val dialog = ItemListDialog()
        dialog.title = activity.getString(R.string.select_transfer_date)
        dialog.items = dates
        dialog.style = "GENERAL_CHECK"
        dialog.selectedPosition = dates.indexOfFirst { it.key == activity.selectedDate }
        dialog.listener = object : ResponseCallback {
            override fun onResponse(spice: GeneralModel2) {
                activity.selectedDate = spice.key ?: activity.selectedDate
                activity.selectedDateLabel = spice.name
                (activity.binding as ConfirmationLayoutBinding).tvValueDate.text = spice.name
                spice.id?.let { activity.depositConfirmation?.transferDate = it }
            }
        }
        dialog.show(activity.supportFragmentManager, "TAG_DIALOG")
    }
}
