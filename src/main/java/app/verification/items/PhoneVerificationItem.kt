/*
 * Holds a phone verification option as mutable properties, each copied in init from the
 * constructor parameter of the same name. Its callbacks are kind for resend, mode for action and
 * option for result. It also holds flags, a phone number, an email, the 2FA type and a nullable
 * countryCode. Two read-only views reuse stored values, so reassigning countryCode or email also
 * changes what otpLength and identifier return.
 */
package app.verification.items

import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.VerificationOptionView

class PhoneVerificationItem(
    componentType: Int,
    name: String?,
    kind: VerificationOptionView.ResendCallback?,
    mode: VerificationOptionView.ActionCallback?,
    option: VerificationOptionView.ResultCallback?,
    verified: Boolean,
    customPhoneNumber: String,
    email: String,
    type2fa: String,
    countryCode: Int?,
    primary: Boolean,
    required: Boolean
): VerificationStateBase {

    var componentType: Int
    var name: String?

    var kind: VerificationOptionView.ResendCallback?
    var mode: VerificationOptionView.ActionCallback?
    var option: VerificationOptionView.ResultCallback?

    var verified = false
    var customPhoneNumber: String
    var email: String

    var type2fa: String
    /**
     * This is nullable, so otpLength is null whenever no value was passed.
     */
    var countryCode: Int?

    var primary = false
    var required = false

    /** The OTP's digit count: countryCode holds the config's smsInputCount (VerificationBaseActivity). */
    val otpLength: Int? get() = countryCode

    /** The account identifier sent with an OTP request: the email, as the WhatsApp sender passes it. */
    val identifier: String get() = email

    /**
     * Each property takes only its own parameter, so the assignment order does not matter. The
     * false defaults on verified, primary and required are replaced here.
     */
    init {
        this.componentType = componentType
        this.name = name
        this.kind = kind
        this.mode = mode
        this.option = option
        this.verified = verified
        this.customPhoneNumber = customPhoneNumber
        this.email = email
        this.type2fa = type2fa
        this.countryCode = countryCode
        this.primary = primary
        this.required = required
    }
}
