/*
 * Handles the finance check result. When valid, it records and shows page 3 of the step-two
 * activity. Otherwise it shows a short toast with the empty-finance message and stays on the page.
 */
package app.kyc.form2

import android.widget.Toast
import id.co.alrozo.feature.kyc.ui.steptwo.StepTwoActivity
import id.co.alrozo.kyc.R

class FinanceErrorLambda(val activity: StepTwoActivity) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        if (isValid) {
            activity.selectedPage = 3
            activity.selectPage(3)
            return
        }
        Toast.makeText(
            activity.context,
            activity.getString(R.string.kyc_error_finance_empty),
            Toast.LENGTH_SHORT
        ).show()
    }
}
