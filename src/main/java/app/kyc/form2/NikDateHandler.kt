/*
 * Stores a picked birth date on ValidateNikDateActivity in both forms the picker passes and in a
 * short form, and shows the first form in the form input.
 */
package app.kyc.form2

import id.co.alrozo.feature.kyc.ui.steptwo.ValidateNikDateActivity
import ui.binding4.CustomBoxFormBinding

class NikDateHandler(
    private val binding: CustomBoxFormBinding,
    private val activity: ValidateNikDateActivity
) : (String, String) -> Unit {

    override fun invoke(
        ddmmyyyy: String,
        yyyymmdd: String
    ) {

        activity.rawBirthDate = ddmmyyyy

        activity.formattedBirthDate = yyyymmdd

        binding.firstInput.setText(ddmmyyyy)

        // "dd-mm-yyyy" becomes "ddmmyy"
        activity.dateOfBirth = try {

            // For example, "12-05-1990" becomes "12051990", and removing indexes 4 and 5 leaves
            // "120590". If fewer than six characters remain once the dashes are gone, removeRange
            // throws and dateOfBirth is set to empty.
            StringBuilder(
                ddmmyyyy.replace("-", "")
            ).removeRange(4, 6).toString()

        } catch (throwable: Exception) {

            ""
        }
    }

}
