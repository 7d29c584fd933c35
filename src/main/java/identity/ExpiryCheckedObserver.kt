/*
 * Stores each observed Boolean in eligibleForNextStep, the flag NikSubmitClickListener checks
 * before validating.
 */
package identity

import id.co.alrozo.feature.kyc.ui.stepone.result.identity.IdentityFragment

class ExpiryCheckedObserver(
    private val fragment: IdentityFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        fragment.eligibleForNextStep = result
    }
}
