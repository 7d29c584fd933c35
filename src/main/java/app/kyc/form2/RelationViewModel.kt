package app.kyc.form2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api4.ApiResult
import app.api4.GeneralModel2
import app.api4.ListPayload
import kotlinx.coroutines.launch
import kyc2.KycRepositoryImpl
import kyc2.KycSingleton
import model.RelationData

class RelationViewModel(
    val controller: KycRepositoryImpl,
    val singleton: KycSingleton.StepTwo
) : ViewModel() {

    val status = MutableLiveData<ApiResult<ListPayload<GeneralModel2>>?>()
    val statusLiveData: MutableLiveData<ApiResult<ListPayload<GeneralModel2>>?>
        get() = status

    val loading = MutableLiveData<Boolean?>()
    val loadingLiveData: LiveData<Boolean?>
        get() = loading

    val result = MutableLiveData<RelationData?>()
    val resultLiveData: LiveData<RelationData?>
        get() = result

    /**
     * Sets loading to true, then back to false if phone number, name, relationship or address is
     * missing. With all four present, loading stays true.
     */
    fun checkingComplete(context: Context) {
        viewModelScope.launch {
            // Marks the form complete, then clears the flag for each required field still missing
            loading.value = true
            val result = singleton.getRelation(context)
            // Phone number uses isBlank, so whitespace alone counts as missing. The other fields
            // use isEmpty, so a single space passes.
            if (result.phoneNumber.isBlank()) {
                loading.value = false
            }
            if (result.name.isEmpty()) {
                loading.value = false
            }
            if (result.relationship.isEmpty()) {
                loading.value = false
            }
            if (result.address.isEmpty()) {
                loading.value = false
            }
        }
    }

    /** [checkingComplete] under the name the form's listeners and watchers call. */
    fun checkCompletion(context: Context) = checkingComplete(context)

    /** The repository the form's profile request runs through. */
    val repository: KycRepositoryImpl get() = controller

    /** Where the form's field edits are saved (the step-two store). */
    val relationStore = RelationStore(singleton)

    /** Posts the relation saved earlier, so the form shows it again. */
    suspend fun loadCachedRelation(context: Context) {
        result.value = singleton.getRelation(context)
    }
}

/** The relation form's saves into the step-two store; each left-out field keeps its value. */
class RelationStore(private val stepTwo: KycSingleton.StepTwo) {
    fun saveRelation(
        context: Context,
        relationId: String? = null,
        relation: String? = null,
        phoneNumber: String? = null,
        phoneCode: String? = null,
        name: String? = null,
    ) = stepTwo.saveRelation(context, relationId, relation, phoneNumber, phoneCode, name)
}
