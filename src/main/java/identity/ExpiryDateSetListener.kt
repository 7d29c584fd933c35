/*
 * Date-set callback that copies the chosen day into the fragment's validity calendar and shows it
 * as yyyy-MM-dd. It pushes that text into expiredDate and into the form view model's reference,
 * then revalidates the typed NIK. Finally it advances the OCR state and closes the timed event
 * that ExpiryDateClickListener opened.
 */
package identity

import app.listeners.TimeSetListener
import id.co.alrozo.feature.kyc.ui.stepone.result.identity.IdentityFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ui.binding4.IdentityLayoutBinding
import app.screenstate.ScreenKind
import app.event.Analytics

/** Date-picker `onTimeSet` for the KTP expiry field. */
class ExpiryDateSetListener(
    private val binding: IdentityLayoutBinding,
    private val fragment: IdentityFragment,
) : TimeSetListener {
    override fun onTimeSet(year: Int, month: Int, dayOfMonth: Int) {
        with(fragment) {
            setLifetimeState(this@ExpiryDateSetListener.binding.cbLifetime.isChecked)
            mCalendarValidUntil.set(Calendar.YEAR, year)
            // The month is passed unchanged to Calendar.MONTH, which is 0-based, so January is 0.
            mCalendarValidUntil.set(Calendar.MONTH, month)
            mCalendarValidUntil.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            this@ExpiryDateSetListener.binding.tvExpiresUntil.text =
                SimpleDateFormat("yyyy-MM-dd", Locale.US).format(mCalendarValidUntil.time)
            expiredDate = this@ExpiryDateSetListener.binding.tvExpiresUntil.text.toString()

            formViewModel.reference.value = this@ExpiryDateSetListener.binding.tvExpiresUntil.text.toString()
            formViewModel.validate(this@ExpiryDateSetListener.binding.etNik.text.toString())
            ocrState = ScreenKind.KindTheta

            Analytics.endTimedEvent("ma_kyc_step_1_ocr_nik_expired_until_duration")
        }
    }
}
