/*
 * Checks the entered NIK when the submit view is tapped. If the input holds exactly 16 characters,
 * it clears the error styling and returns the birth date and NIK to the caller. Otherwise it
 * shakes the field, marks it invalid and shows the label. NikTextWatcher clears that error state
 * on the next edit.
 */
package app.kyc.form2

import android.app.Activity
import android.content.Intent
import android.view.View
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import id.co.alrozo.feature.kyc.ui.steptwo.ValidateNikDateActivity
import ui.binding4.CustomBoxFormBinding
import unnamed.InputFieldStyles

class NikSubmitClickListener(
    private val binding: CustomBoxFormBinding,
    private val activity: ValidateNikDateActivity
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val DEFAULT_FLAG = ValidateNikDateActivity.DEFAULT_FLAG

        // The length is a character count, not a digit check. For example, 15 or 17 characters
        // take the else branch, and 16 letters would pass.
        if (binding.secondInput.length() == 16) {
            InputFieldStyles.setValidBackground(activity.binding.secondInput)
            activity.binding.label.visibility = View.GONE
            val returnIntent = Intent()
            returnIntent.putExtra("yyyymmdd", activity.formattedBirthDate)
            returnIntent.putExtra("nik", binding.secondInput.text.toString())
            // The result is set first and then finish closes the screen, which delivers the extras
            // to the activity that started it.
            activity.setResult(Activity.RESULT_OK, returnIntent)
            activity.finish()
        } else {
            // The shake animation lasts 500 ms.
            YoYo.with(Techniques.Shake).duration(500).playOn(activity.binding.secondInput)
            InputFieldStyles.setInvalidBackground(activity.binding.secondInput)
            activity.binding.label.visibility = View.VISIBLE
        }
    }
}

/** The NIK check screen's views under the names this file reads them by: its binding is a CustomBoxFormBinding. */
private val androidx.viewbinding.ViewBinding.secondInput get() = (this as ui.binding4.CustomBoxFormBinding).secondInput
private val androidx.viewbinding.ViewBinding.label get() = (this as ui.binding4.CustomBoxFormBinding).label
