package params

import analytics.params.BaseParams
import java.util.HashMap

/** The payload of a KYC process event (the user leaving the KYC): the [step] it was left at. */
class KycProcessParams(val step: Int) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["ma_kyc_step"] = step
        return params
    }
}
