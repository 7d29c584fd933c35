package app.kyc.form2

import android.widget.Toast
import id.co.alrozo.feature.kyc.ui.steptwo.StepTwoActivity
import id.co.alrozo.kyc.R

/**
 * Handler that opens the address page if the address form is complete, otherwise shows an error
 */
class AddressValidationHandler(private val activity: StepTwoActivity) : (Boolean) -> Unit {
    
    /**
     * Page index 1 is the address page. selectedPage is assigned before selectPage(1) runs.
     */
    override fun invoke(isValid: Boolean) {
        if (isValid) {
            activity.selectedPage = 1
            activity.selectPage(1)
        } else {
            Toast.makeText(activity.context, activity.getString(R.string.kyc_error_address_empty), Toast.LENGTH_SHORT).show()
        }
    }
}
