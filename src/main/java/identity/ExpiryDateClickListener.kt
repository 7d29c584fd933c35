/*
 * Click handler for the expiry field. Unless the lifetime box is checked, it marks the OCR state,
 * starts a timed analytics event and shows a DatePickerFragment that opens on the current time. A
 * picked date goes to ExpiryDateSetListener, which ends the same timed event. A dismissal goes to
 * DismissListener.
 */
package identity

import android.view.View
import id.co.alrozo.feature.kyc.ui.stepone.result.identity.IdentityFragment
import id.co.alrozo.kyc.R
import java.util.Calendar
import java.util.Date
import app.dialog.DatePickerFragment
import app.screenstate.ScreenKind
import app.event.Analytics
import ui.binding4.IdentityLayoutBinding

/** Opens the date picker for the KTP expiry field. */
class ExpiryDateClickListener(
    private val binding: IdentityLayoutBinding,
    private val fragment: IdentityFragment,
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        with(fragment) {
            // A checked lifetime box makes the click do nothing.
            if (!this@ExpiryDateClickListener.binding.cbLifetime.isChecked) {
                Calendar.getInstance().add(Calendar.YEAR, -17)

                ocrState = ScreenKind.KindAlpha
                // This event name must match the endTimedEvent call in ExpiryDateSetListener so
                // that the measured duration gets closed.
                Analytics.startTimedEvent("ma_kyc_step_1_ocr_nik_expired_until_duration")

                val time = Date().time
                val message = getString(R.string.kyc_choose_date)
                val setListener = ExpiryDateSetListener(this@ExpiryDateClickListener.binding, this)
                val dismissListener = DismissListener(this, 0)
                val picker = DatePickerFragment()
                picker.mode = 3
                picker.message = message
                picker.onSetListener = setListener
                picker.minYear = -1
                picker.minMonth = -1
                picker.minDay = -1
                picker.yearOnly = false
                // The picker opens on today, using the millisecond timestamp taken above.
                picker.startDate = time
                picker.gravity = 80
                picker.onCancelListener = null
                picker.onDismissListener = dismissListener
                picker.show(childFragmentManager, "BIRTH_DATE")
            }
        }
    }
}
