/*
 * Reacts to states of a list load. Empty shows progress, and Success hides loading and adds the
 * items to the fragment's countryList.
 */
package app.kyc.form2

import app.api4.ApiResult
import app.api4.GeneralModel2
import app.api4.ListPayload
import app.main2.BaseFragment
import id.co.alrozo.feature.kyc.ui.steptwo.RelationFragment

class RelationStateObserver(
    private val fragment: RelationFragment
) : Function1<ApiResult<ListPayload<GeneralModel2>>?, Unit> {

    override fun invoke(state: ApiResult<ListPayload<GeneralModel2>>?) {
        when (state) {
            is ApiResult.Empty -> {
                val DEFAULT_FLAG = BaseFragment.DEFAULT_VALUE
                fragment.setProgressVisible(true)
            }
            is ApiResult.Success -> {
                fragment.hideLoading()
                // If data or items is null, nothing is added. Items are appended to the list
                // without clearing it first.
                state.data?.items?.let { items ->
                    items.forEach { fragment.countryList.add(it) }
                }
            }
            else -> {
                // Any other state, including null, only hides loading.
                fragment.hideLoading()
            }
        }
    }
}
