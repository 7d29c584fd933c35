/*
 * Click handler that opens a two-option list dialog. It maps help-link keys to URLs, wires both
 * options to DcaOptionSelectionHandler and shows the dialog on the activity's fragment manager.
 */
package app.dca.dashboard

import android.view.View
import app.api4.GeneralModel2
import app.dialog.ItemListDialog
import app.listeners.ResponseCallback
import app.feature.GeneralUseCase2
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity
import id.co.alrozo.wallet_idr.R

class DcaShowMoreSheetAction(val activity: DcaDashboardActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // If no help links are available the map stays null, and the help option then opens with a
        // null URL.
        val response = GeneralUseCase2.getHelpLink(activity)?.links
        // A duplicate key keeps the last URL seen for it.
        val list = response?.associate { it.key to it.url }

        // The handler compares selections against these same instances, so they must be the ones
        // placed in items.
        val firstOption = GeneralModel2(
            activity.resources.getString(R.string.dca_show_more_recurring),
            "",
            subtitle = activity.resources.getString(R.string.dca_show_more_recurring),
            iconInt = id.co.alrozo.R.drawable.ic_message_question
        )
        val secondOption = GeneralModel2(
            activity.resources.getString(R.string.dca_show_more_help),
            "hubungi_kami",
            activity.resources.getString(R.string.dca_show_more_help),
            iconInt = id.co.alrozo.R.drawable.ic_call_calling
        )
        // Order here is the order the dialog receives.
        val items = arrayListOf(firstOption, secondOption)
        val itemHandler: ResponseCallback = DcaOptionSelectionHandler(firstOption, activity, secondOption, list)
        val dismissListener = DialogDismissListener(0)

        ItemListDialog().apply {
            message = ""
            this.items = items
            listener = itemHandler
            type = "GENERAL"
            selectedPosition = -1
            selectedItem = null
            this.dismissListener = dismissListener
            footer = null
            showSearch = false
        }.show(activity.supportFragmentManager, "")
    }
}
