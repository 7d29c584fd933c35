/*
 * Shows a bottom-anchored ActionDialog about the service fee on the confirmation screen, with the
 * view model's selectedMonth text as its description. Nothing is shown when selectedMonth is null
 * or blank.
 */
package app.dca.setup

import id.co.alrozo.R as AppR
import id.co.alrozo.wallet_idr.R as WalletR
import android.view.Gravity
import android.view.View
import app.dialog.ActionDialog
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaConfirmationFragment

class ServiceFeeInfoAction(private val fragment: SetupDcaConfirmationFragment) :
    (View) -> Unit {
    override fun invoke(view: View): Unit = with(fragment) {
        val selectedMonth = viewModel.selectedMonth
        if (!selectedMonth.isNullOrBlank()) {
            ArrayList<Any>()
            ArrayList<Any>()
            val title = getString(WalletR.string.service_fee)
            // Because of the blank check above, the empty-string fallback for selectedMonth is not
            // reached on this path. The text uses the dark grayish-blue design attribute for its
            // colour.
            val description = TextType(
                viewModel.selectedMonth ?: "",
                AppR.attr.design_system_dark_graylish_blue,
                3
            )

            ActionDialog().apply {
                dialogType = DialogType(
                    3,
                    1,
                    toolbarTitle = title,
                    description = description
                )
                gravity = Gravity.BOTTOM
                // No primary or secondary action is attached to the dialog.
                primaryAction = null
                secondaryAction = null
            }.show(childFragmentManager, "")
        }
    }
}
