package app.verification

import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult
import app.api4.ListPayload
import app.config.ReasonItem
import user.profile.ProfileResponse

/**
 * What the change-data screens share: [userLiveData] is the general data, the list of reasons
 * they offer (GeneralUseCase.refreshGeneralData and the emergency-number screen load it);
 * [accountLiveData] is the emergency-number screen's relationship list (general/relative,
 * FetchAccountCallback).
 */
object ResponseLiveDataHolder {
    @JvmField
    val userLiveData = MutableLiveData<ApiResult<ListPayload<ReasonItem>>>()

    @JvmField
    val accountLiveData = MutableLiveData<ApiResult<ProfileResponse>>()
}
