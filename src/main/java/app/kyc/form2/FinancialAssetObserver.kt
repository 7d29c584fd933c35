/*
 * Reacts to each result of the asset list load for FinancialFragment. Empty shows the progress
 * indicator, and every other outcome hides it. Success appends the loaded items to the fragment's
 * holderOptions, while Failure shows the error message as a toast.
 */
package app.kyc.form2

import app.api4.ApiResult
import app.api4.GeneralModel2
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment
import toast.ToastHelper

// Adds the loaded items to the fragment's holder options
class FinancialAssetObserver(private val fragment: FinancialFragment) : (ApiResult<List<GeneralModel2>?>?) -> Unit {
    override fun invoke(listApiResult: ApiResult<List<GeneralModel2>?>?) {
        when (listApiResult) {
            is ApiResult.Success -> {
                fragment.hideProgress()
                val listAssets = listApiResult.data
                // Items are appended and this observer never clears the list, so each Success adds
                // to what holderOptions already holds; null data leaves it unchanged.
                if (listAssets != null) {
                    for (assets in listAssets) {
                        fragment.holderOptions.add(assets)
                    }
                }
            }
            is ApiResult.Failure -> {
                fragment.hideProgress()
                val msg = listApiResult.message
                // A null message is toasted as an empty string.
                ToastHelper.showToast(
                    fragment.hostContext,
                    (msg ?: ""),
                    102
                )
            }
            is ApiResult.Empty -> {
                fragment.setProgressVisible(true)
            }
            else -> {
                fragment.hideProgress()
            }
        }
    }
}
