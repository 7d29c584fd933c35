/*
 * Takes the PIN, signed data and two-factor values, stores them in the view model as one
 * RequestParams, and submits only when no verification is pending.
 */
package addaddress

import app.withdraw.model.RequestParams
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity

class SubmitWithTwoFactorLambda(private val activity: CoinAddAddressActivity) : Function3<String, String, Map<String, String>, Unit> {
    override fun invoke(
        pin: String,
        signedData: String,
        twoFactorValue: Map<String, String>
    ) {
        val requestParams = RequestParams()
        requestParams.value = pin
        requestParams.key = signedData
        requestParams.params = CoinAddAddressActivity.mergeParams(twoFactorValue) as MutableMap<String, String>
        // Empty strings or an empty map are not stored, because updateFormData skips them.
        activity.viewModel.updateFormData(requestParams)

        if (!activity.pendingVerification) {
            // Update mode submits the simple address and add mode submits the full one.
            if (activity.isUpdateMode) {
                activity.submitSimpleAddress()
            } else {
                activity.submitFullAddress()
            }
        }
    }
}
