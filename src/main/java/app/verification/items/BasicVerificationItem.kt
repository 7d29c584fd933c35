/*
 * Holds one verification option: its component type, the callback for its result, and whether it
 * is enabled. init copies these from the constructor, and they stay mutable afterwards.
 */
package app.verification.items

import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.VerificationOptionView

class BasicVerificationItem(
    componentType: Int,
    name: String?,
    resendCallback: VerificationOptionView.ResendCallback?,
    actionCallback: VerificationOptionView.ActionCallback?,
    option: VerificationOptionView.ResultCallback?,
    enabled: Boolean
): VerificationStateBase {

    var componentType: Int
    var option: VerificationOptionView.ResultCallback?

    var enabled = false

    /**
     * Replaces the false default of enabled with the constructor's value.
     */
    init {
        this.componentType = componentType
        this.option = option
        this.enabled = enabled
    }
}
