package eligibility

import androidx.lifecycle.MutableLiveData

/**
 * Whether the signed-in user may receive OTPs by WhatsApp. Unknown (null) until set, and the
 * verification screen offers WhatsApp only when it is true.
 */
object WhatsAppEligibility {
    @JvmStatic
    val status = MutableLiveData<Boolean?>()
}
