/*
 * Holds the emergency-number screen's state: page state and events are read from
 * ResponseLiveDataHolder rather than created here, so they are the same streams other users of
 * that holder see, and the change result starts as the use case's loading stream.
 */
package account.emergencycontact

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import accountmodel.ChangeDataResponse
import app.repository3.RepoBMapper
import app.repository3.RepoProvider
import app.verification.FetchAccountCallback
import app.verification.ResponseLiveDataHolder
import app.viewmodel.ViewModelContract

class ChangeEmergencyNumberViewModel(
    val changeDataUseCase: ViewModelContract
) : ViewModel() {

    val pageState = ResponseLiveDataHolder.userLiveData
    val pageEvent = ResponseLiveDataHolder.accountLiveData
    /**
     * A var, so a later change request can swap in another result stream; observers attached to
     * the old one will not see it.
     */
    var emergencyNumberData: LiveData<ApiResult<ChangeDataResponse>> = changeDataUseCase.loading

    companion object {
        fun refreshSession(context: Context) {
            // Resets the shared event stream to Empty before fetching, so pageEvent observers drop
            // the last result while FetchAccountCallback waits for a new one.
            ResponseLiveDataHolder.accountLiveData.value = ApiResult.Empty()
            RepoProvider(context).run {
                sfRepo.fetchModel(RepoBMapper(this), FetchAccountCallback())
            }
        }
    }
}
