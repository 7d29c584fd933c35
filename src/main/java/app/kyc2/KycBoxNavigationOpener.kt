/*
 * Value listener that ignores the value it receives and opens the KYC destination, passing the
 * contract's JSON and using the context held by the kyc box info.
 */
package app.kyc2

import app.listeners.ValueListener
import app.navigation2.NavigationHelper
import contract.KycNavigationContract
import id.co.alrozo.core.core_common.shared_component.kycbox.CustomKycBoxInfo

class KycBoxNavigationOpener(val kycBoxInfo: CustomKycBoxInfo) : ValueListener {
    override fun onValue(value: Any?) {
        val kyc = KycNavigationContract()
        NavigationHelper.navigateWithModel(
            kycBoxInfo.context,
            kyc.getDestinationClass(true),
            kyc.toJSON(),
            null
        )
    }
}
