/*
 * Click handler that sets mode 2, which IdentityOcrStateObserver requires before it uses the list.
 * It then publishes the options through stepTwoOptionsLiveData.
 */
package identity

import android.view.View
import id.co.alrozo.feature.kyc.ui.stepone.result.identity.IdentityFragment
import app.api4.ApiResult

/** Shows the Kredible options, requesting them first when they have not been loaded. */
class KredibleOptionClickListener(
    private val fragment: IdentityFragment,
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        fragment.mode = 2
        fragment.identityViewModel.let {
            // Cached options are republished at once. Otherwise Empty is posted to show progress
            // and the repository is queried.
            if (it.stepTwoOptions != null) {
                it.stepTwoOptionsLiveData.value = ApiResult.Success(it.mKredibleOptionModel)
            } else {
                it.stepTwoOptionsLiveData.value = ApiResult.Empty()
                it.repository.getCreditScoreOption { res ->
                    var failed = false
                    res onError {
                        failed = true
                        it.stepTwoOptionsLiveData.value = ApiResult.Failure(this)
                    }

                    if (!failed) {
                        it.stepTwoOptionsLiveData.value = ApiResult.Success(it.mKredibleOptionModel)
                    }
                }
            }
        }
    }
}
