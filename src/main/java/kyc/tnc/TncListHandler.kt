/*
 * Fills the fragment's terms list when the KYC config request succeeds. A null result or any other
 * result is ignored.
 */
package kyc.tnc

import app.api4.ApiResult
import app.form.model.KycConfigResponse
import id.co.alrozo.usstock.kyc.ui.tnc.TncFragment

class TncListHandler(
    private val fragment: TncFragment
) : (ApiResult<KycConfigResponse?>?) -> Unit {
    override fun invoke(result: ApiResult<KycConfigResponse?>?) = when (result) {
        is ApiResult.Success -> fragment.tncAdapter.submitList(result.data?.agreementList)
        else -> {}
    }
}
