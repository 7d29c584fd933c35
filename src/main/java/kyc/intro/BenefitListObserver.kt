/*
 * Feeds the benefit list from a successful KYC config result into the fragment's adapter. It first
 * sets showConnector to false on the last entry so no line trails it; other results are ignored.
 */
package kyc.intro

import app.api4.ApiResult
import id.co.alrozo.usstock.kyc.ui.intro.IntroKycFragment
import app.form.model.KycConfigResponse

class BenefitListObserver(
    private val fragment: IntroKycFragment
) : (ApiResult<KycConfigResponse?>?) -> Unit {

    override fun invoke(apiResult: ApiResult<KycConfigResponse?>?) {
        if (apiResult is ApiResult.Success) {
            val list = apiResult.data?.benefitList
            list?.mapIndexed { index, kycBenefitModel ->
                if (index == list.lastIndex) kycBenefitModel.showConnector = false
            }
            fragment.benefitAdapter.submitList(list)
        }
    }

}
