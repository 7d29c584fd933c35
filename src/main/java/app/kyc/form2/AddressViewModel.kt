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

    /** The draft, under the name the city lookups read and write it by. */
    val repository: KycSingleton.StepTwo get() = singleton

    /** [addressLiveData] under the name the city lookups post to. */
    val addressData: MutableLiveData<AddressData> get() = addressLiveData

    /**
     * Shows the cached address, then reloads its province's cities and keeps the cached city only
     * if a fetched name closely matches it (AddressFragment, on start).
     */
    suspend fun loadCachedAddress(context: Context) {
        val address = singleton.getAddress(context)
        addressLiveData.value = address
        CityFetchJob(this, context, address.provinceId).run()
    }

    /** Checks the stored city against its province's cities again (the city field's tap). */
    suspend fun loadCities(context: Context) =
        CityFetchJob(this, context, singleton.getAddress(context).provinceId).run()

    /** Hands the stored province id to [onProvinceId], which opens the city list for it. */
    suspend fun loadAddresses(context: Context, onProvinceId: (String) -> Unit) =
        ProvinceIdCoroutine(this, context, onProvinceId).run()

    /** [checkingComplete] under the name the form's listeners and watchers call. */
    fun checkCompletion(context: Context) = checkingComplete(context)
}
