/*
 * On click, opens the birth-date picker for ValidateNikDateActivity, passing null as the third
 * argument and a NikDateHandler that receives the picked date in both string forms.
 */
package app.kyc.form2

import android.view.View
import app.dialog4.KycBirthDateHelper
import id.co.alrozo.feature.kyc.ui.steptwo.ValidateNikDateActivity
import ui.binding4.CustomBoxFormBinding

class NikDateClickHandler(
    private val binding: CustomBoxFormBinding,
    private val activity: ValidateNikDateActivity
) : (View) -> Unit {

    override fun invoke(
        view: View
    ) {

        KycBirthDateHelper.showBirthDatePicker(

            activity,

            activity.supportFragmentManager,

            null,

            NikDateHandler(binding, activity)
        )
    }

}
