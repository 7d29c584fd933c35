package app.kyc.form2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import kyc2.KycRepositoryImpl
import kyc2.KycSingleton
import app.kyc.model.PersonalData
import app.api4.ApiResult
import app.api4.GeneralModel2

/**
 * ViewModel cho personal info screen
 */
class PersonalViewModel(
    val controller: KycRepositoryImpl,
    val singleton: KycSingleton.StepTwo
) : ViewModel() {

    /**
     * Declared as a public var because CityListCallback writes to it directly.
     */
    var cityState = MutableLiveData<ApiResult<List<GeneralModel2>>>()
    val cityStateView: LiveData<ApiResult<List<GeneralModel2>>> = cityState

    val personalData = MutableLiveData<PersonalData>()
    val personalDataView: LiveData<PersonalData> = personalData

    private val completeFlag = MutableLiveData<Boolean>()
    val completeFlagView: LiveData<Boolean> = completeFlag

    /**
     * Posts true, then false for each missing field. postValue may merge rapid posts, so observers
     * can see only the final value. Full name, birthPlace and profession use isBlank, so whitespace
     * counts as missing. The other fields use isEmpty, so whitespace passes.
     */
    fun checkingComplete(context: Context) {
        app.util.SharedHelpers.viewModelScopeOf(this).launch {
            val data = singleton.getPersonal(context)
            completeFlag.postValue(true)
            if (data.fullName.isBlank()) {
                completeFlag.postValue(false)
            }
            if (data.birthPlace.isBlank()) {
                completeFlag.postValue(false)
            }
            if (data.birthDate.isEmpty()) {
                completeFlag.postValue(false)
            }
            if (data.gender.isEmpty()) {
                completeFlag.postValue(false)
            }
            if (data.professionId.isEmpty()) {
                completeFlag.postValue(false)
            }
            if (data.mothersName.isEmpty()) {
                completeFlag.postValue(false)
            }
            if (data.profession.isBlank()) {
                completeFlag.postValue(false)
            }
        }
    }

    /** [checkingComplete] under the name the form's listeners and watchers call. */
    fun checkCompletion(context: Context) = checkingComplete(context)
}
