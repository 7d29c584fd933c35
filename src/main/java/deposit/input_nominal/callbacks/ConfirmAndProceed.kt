/*
 * Stores whether the confirmation checkbox is ticked, then submits the amount string, held in
 * message, through the activity.
 */
package deposit.input_nominal.callbacks

import android.widget.CheckBox
import id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal.DepositInputNominalActivity
import database2.PrefsHelper

class ConfirmAndProceed(
    @JvmField val activity: DepositInputNominalActivity,
    @JvmField val checkBox: CheckBox,
    @JvmField val message: String
) : Function0<Unit> {
    override fun invoke() {
        val context = activity.context
        val checked = checkBox.isChecked
        // Saved as the text "true" or "false" under the same key and file that
        // ShowDepositConfirmation reads, where "true" makes later presses skip the dialog.
        PrefsHelper.write(context, "show_confirmation_dialog", checked.toString(),
            "shared_show_confirmation_dialog", null)
        activity.submitAmount(message)
    }
}
