/*
 * Holds an email verification option's settings as mutable properties, each copied in init from
 * the constructor parameter of the same name. Besides callbacks for action (kind) and result
 * (option), it carries the flags primary, verified, required and skippable. It also holds the
 * email and its type, a description, the 2FA type and an optional FieldOtpConfig status.
 */
package app.verification.items

import app.verification3.FieldOtpConfig
import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.VerificationOptionView

class EmailVerificationItem(
    componentType: Int,
    name: String?,
    resendCallback: VerificationOptionView.ResendCallback?,
    kind: VerificationOptionView.ActionCallback?,
    option: VerificationOptionView.ResultCallback?,
    primary: Boolean,
    verified: Boolean,
    required: Boolean,
    description: String?,
    email: String,
    emailType: String,
    status: FieldOtpConfig?,
    skippable: Boolean,
    type2fa: String,
): VerificationStateBase {

    var componentType: Int

    var name: String?

    var kind: VerificationOptionView.ActionCallback?
    var option: VerificationOptionView.ResultCallback?

    var primary = false
    var verified = false
    var required = false
    var description: String?
    var email: String

    var emailType: String

    var status: FieldOtpConfig?
    var skippable: Boolean

    var type2fa: String

    /**
     * The false defaults on primary, verified and required are overwritten here, so after
     * construction the fields hold the caller's arguments.
     */
    init {
        this.componentType = componentType
        this.name = name
        this.kind = kind
        this.option = option
        this.primary = primary
        this.verified = verified
        this.required = required
        this.description = description
        this.email = email
        this.emailType = emailType
        this.status = status
        this.skippable = skippable
        this.type2fa = type2fa
    }
}
