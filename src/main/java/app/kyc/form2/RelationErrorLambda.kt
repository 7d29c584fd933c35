/*
 * Handles the relation check result. When valid, it records and shows page 2 of the step-two
 * activity. Otherwise it shows a short toast with the empty-relation message and stays on the
 * page.
 */
package app.kyc.form2

import android.widget.Toast
import id.co.alrozo.feature.kyc.ui.steptwo.StepTwoActivity
import id.co.alrozo.kyc.R

class RelationErrorLambda(val activity: StepTwoActivity) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        if (isValid) {
            activity.selectedPage = 2
            activity.selectPage(2)
            return
        }
        Toast.makeText(
            activity.context,
            activity.getString(R.string.kyc_error_relation_empty),
            Toast.LENGTH_SHORT
        ).show()
    }
}
