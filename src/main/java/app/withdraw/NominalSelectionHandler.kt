/*
 * Handles a tap on a pulsa nominal by storing it as the amount and marking the amount valid. It
 * then refreshes both the tapped row and the row at NominalViewHolder.selectedPosition, so the old
 * and new rows redraw before the next button is updated.
 */
package app.withdraw

import id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity
import app.withdraw4.PulsaNominalAdapter.NominalViewHolder

class NominalSelectionHandler(private val activity: WithdrawActivity) : (Int, String) -> Unit {

    override fun invoke(adapterPosition: Int, nominal: String) {
        activity.amountValid = true
        activity.unusedText = nominal
        activity.lazyRepo.notifyItemChanged(adapterPosition)
        NominalViewHolder.selectedPosition?.let { index ->
            activity.lazyRepo.notifyItemChanged(index)
        }
        activity.updateNextButton()
    }
}
