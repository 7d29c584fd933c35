/*
 * Holds the identity form's inputs as LiveData and lets validate judge them. validate sets isValid
 * to true first and any failed check turns it false, so an observer may see true and then false.
 */
package identity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.model.ValidateNikModel
import app.util.calls.NotificationActions

class IdentityFormViewModel(val repository: NotificationActions) : ViewModel() {
    var isValid = MutableLiveData<Boolean>()
    var nik = MutableLiveData<String>()
    var requiresNik = MutableLiveData<Boolean>()
    @JvmField
    var reference = MutableLiveData<String>()
    @JvmField
    var amount = MutableLiveData<String>()


    var resultState: MutableLiveData<ApiResult<ValidateNikModel>> = MutableLiveData()
    /**
     * Same object as resultState, not a copy.
     */
    val resultData: MutableLiveData<ApiResult<ValidateNikModel>> = resultState



    fun validate(nik: String) {
        isValid.value = true

        if (this.nik.value.isNullOrEmpty()) {
            isValid.value = false
        }

        // Without an amount a reference has to be given
        if (amount.value.isNullOrEmpty() || amount.value.equals("0", ignoreCase = false)) {
            if (reference.value.isNullOrEmpty()) {
                isValid.value = false
            }
        }

        // Emptiness is checked on the stored nik, the length on the argument.
        if (requiresNik.value == true && nik.length != 16) {
            isValid.value = false
        }

    }

}
