/*
 * Holds the step-two screen's state as pairs of a MutableLiveData and a read-only LiveData over
 * the same object, plus two getters that alias existing members. loadLocalData fills the profile
 * from the KYC cache inside the view-model scope. isDataAvailable reads the step-two verified flag
 * from the shared KYC model.
 */
package app.kyc.form2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.UserProfile
import kotlinx.coroutines.launch
import kyc2.KycSingleton

class StepTwoViewModel(
    val singleton: KycSingleton.StepTwo
) : ViewModel() {

    /**
     * Each writable holder is public, and its Live twin is the same instance typed as LiveData for
     * observers.
     */
    val loadingFlag: MutableLiveData<Boolean> = MutableLiveData()
    val loadingFlagLive: LiveData<Boolean> = loadingFlag

    val errorFlag: MutableLiveData<Boolean> = MutableLiveData()
    val errorFlagLive: LiveData<Boolean> = errorFlag

    val saveFlag: MutableLiveData<Boolean> = MutableLiveData()
    val saveFlagLive: LiveData<Boolean> = saveFlag

    val deleteFlag: MutableLiveData<Boolean> = MutableLiveData()
    val deleteFlagLive: LiveData<Boolean> = deleteFlag

    val text: MutableLiveData<String> = MutableLiveData()
    val textLive: LiveData<String> = text

    val localData: MutableLiveData<UserProfile> = MutableLiveData()
    val localDataLive: LiveData<UserProfile> = localData

    /** [localData] under the name the financial form observes the profile by. */
    val stepState: LiveData<UserProfile> get() = localData

    /** [singleton], under the name the step-two screen reads its checks by. */
    val stepTwo: KycSingleton.StepTwo get() = singleton

    fun loadLocalData(context: Context) {

        viewModelScope.launch {

            // viewModelScope runs on the main thread, so setValue is allowed here instead of
            // postValue.
            localData.setValue(

                KycSingleton.getCache(context)

            )
        }
    }

    fun isDataAvailable(
        context: Context
    ): Boolean {

        val cache = KycSingleton.kycModel

        // A null kycModel counts as not verified and gives false.
        return cache?.isStepTwoVerified ?: false
    }

}
