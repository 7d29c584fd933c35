package app.kyc.form2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.kyc.model.AddressData
import app.util.calls.NotificationActions
import kotlinx.coroutines.launch
import kyc2.KycSingleton

class AddressViewModel(
    val controller: NotificationActions,
    val singleton: KycSingleton.StepTwo
) : ViewModel() {
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * loadingView and addressDataView refer to the same LiveData objects as their backing fields,
     * so writes through either reach the same observers.
     */
    val loadingView: MutableLiveData<Boolean> = loadingLiveData
    var addressLiveData = MutableLiveData<AddressData>()
    val addressDataView: MutableLiveData<AddressData> = addressLiveData
    var message = MutableLiveData<String>()

    /**
     * Completeness is reported through loadingLiveData: true when all required fields are present,
     * false otherwise. Active observers can see true before it drops to false.
     */
    fun checkingComplete(context: Context) {
        viewModelScope.launch {
            // Set first, then cleared for every required field that is missing
            loadingLiveData.value = true
            val addressData = singleton.getAddress(context)
            // Addresses outside Indonesia skip province and district and need only a non-empty
            // postal code; other addresses need at least four postal code characters.
            if (addressData.country == "Outside of Indonesia") {
                if (addressData.address.isBlank()) {
                    loadingLiveData.value = false
                }
                if (addressData.country.isEmpty()) {
                    loadingLiveData.value = false
                }
                if (addressData.city.isEmpty()) {
                    loadingLiveData.value = false
                }
                if (addressData.postalCode.isEmpty()) {
                    loadingLiveData.value = false
                }
            } else {
                if (addressData.address.isBlank()) {
                    loadingLiveData.value = false
                }
                if (addressData.country.isEmpty()) {
                    loadingLiveData.value = false
                }
                if (addressData.province.isEmpty()) {
                    loadingLiveData.value = false
                }
                if (addressData.city.isEmpty()) {
                    loadingLiveData.value = false
                }
                if (addressData.postalCode.length < 4) {
                    loadingLiveData.value = false
                }
                // The draft keeps the province id where the district would be.
                if (addressData.provinceId.isEmpty()) {
                    loadingLiveData.value = false
                }
            }
            loadingLiveData.value.toString()
        }
    }

    fun sendVerification(context: Context, nik: String) {
        // [nik] is the outside-of-Indonesia flag: "1" also clears the province and city (the draft
        // keeps no district); other values leave them.
        if (nik == "1") {
            singleton.saveAddress(context, null, "", null, null, null, "", nik, null)
        } else {
            singleton.saveAddress(context, null, null, null, null, null, null, nik, null)
        }
    }

    /** [checkingComplete] under the name the form's listeners and watchers call. */
    fun checkCompletion(context: Context) = checkingComplete(context)
}
