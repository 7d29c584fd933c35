package remoteconfig

import eligibility.WhatsAppEligibility

/** The app's server-given switches as the SMS verification reads them. */
object AppConfig {
    /** Whether OTPs may go by WhatsApp: the same state as [WhatsAppEligibility.status]. */
    val waOtpAvailable get() = WhatsAppEligibility.status
}
