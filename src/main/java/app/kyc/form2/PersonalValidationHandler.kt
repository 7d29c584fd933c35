package app.kyc.form2

import android.widget.Toast
import id.co.alrozo.feature.kyc.ui.steptwo.StepTwoActivity
import id.co.alrozo.kyc.R

/**
 * Handler that opens the personal page if the personal form is complete, otherwise shows an error
 */
class PersonalValidationHandler(private val activity: StepTwoActivity) : (Boolean) -> Unit {
    
    /**
     * Page index 0 is the personal page. selectedPage is assigned before selectPage(0) runs.
     */
    override fun invoke(isValid: Boolean) {
        if (isValid) {
            activity.selectedPage = 0
            activity.selectPage(0)
        } else {
            Toast.makeText(activity.context, activity.getString(R.string.kyc_error_personal_empty), Toast.LENGTH_SHORT).show()
        }
    }
}
