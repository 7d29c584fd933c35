/*
 * Starts DcaSuccessActivity through the confirmation fragment's resultLauncher. It packs the view
 * model's DCA id, coin title, monthly amount, coin image code and frequency label as extras.
 */
package app.dca.setup

import android.content.Intent
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.DcaSuccessActivity
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaConfirmationFragment

class DcaSuccessLaunchAction(private val fragment: SetupDcaConfirmationFragment) :
    () -> Unit {
    override fun invoke(): Unit = with(fragment) {
        resultLauncher.launch(Intent(requireHostContext(), DcaSuccessActivity::class.java).apply {
            // durationDays holds the dcaId that DcaResultHandler copied from the submit response.
            putExtra("KEY_DCA_ID", viewModel.durationDays)
            putExtra("KEY_DCA_COIN_NAME_TITLE", viewModel.displayValue)
            putExtra(
                "KEY_DCA_MONTHLY_INVESTMENT_AMOUNT",
                viewModel.monthlyInvestment.toInt()
            )
            putExtra("KEY_DCA_COIN_IMAGE", viewModel.currencyCode)
            // A null depositMethod puts a null frequency extra.
            putExtra("KEY_DCA_FREQUENCY", viewModel.depositMethod?.label)
        })
    }
}
