/*
 * Behaves like KycBoxNavigationOpener: whatever value arrives, it builds a KYC contract and
 * navigates to its destination with its JSON, using the kyc box info's context.
 */
package app.kyc2

import app.listeners.ValueListener
import app.navigation2.NavigationHelper
import contract.KycNavigationContract
import id.co.alrozo.core.core_common.shared_component.kycbox.CustomKycBoxInfo

class KycBoxNavigationOpenerAlt(val kycBoxInfo: CustomKycBoxInfo) :
    ValueListener {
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
