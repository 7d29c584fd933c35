package app.withdraw2

import app.binding.FormBinding
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawPulsaAccountDetailActivity

/**
 * A lambda function that enables or disables the form's button.
 */
 internal class EnableSubmitButtonAction(
    private val activity: WithdrawPulsaAccountDetailActivity
) : (Boolean) -> Unit {

    /**
     * The activity's binding must be a FormBinding, or this throws ClassCastException.
     */
    override fun invoke(isValid: Boolean) {
        (activity.binding as FormBinding).button.isEnabled = isValid
    }
}
