package addaddress

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.remote.form.FormApi
import app.withdraw.model.PostAddressResponse
import app.withdraw.model.RequestParams

/**
 * Holds every add-address form field as LiveData. Each field stays null until it is first written,
 * and the validators below read them.
 */
class AddAddressViewModel(
    val repo: FormApi,
) : ViewModel() {

    // ── Loading ──────────────────────────────────────────────────────────────
    val loading = MutableLiveData<Boolean>()

    // ── Results ──────────────────────────────────────────────────────────────
    private val _addressResult = MutableLiveData<ApiResult<PostAddressResponse?>>()
    /**
     * The getter hands out the same object as the private field, so observers and writers share
     * one instance.
     */
    val addressResult: MutableLiveData<ApiResult<PostAddressResponse?>> get() = _addressResult

    private val _addressCheck = MutableLiveData<ApiResult<PostAddressResponse?>>()
    val addressCheck: MutableLiveData<ApiResult<PostAddressResponse?>> get() = _addressCheck

    /** The add request's outcome ([addressResult]), as PrimaryDataCallback posts it. */
    val primaryResult: MutableLiveData<ApiResult<PostAddressResponse?>> get() = _addressResult

    /** The update request's outcome ([addressCheck]), as SecondaryDataCallback posts it. */
    val secondaryResult: MutableLiveData<ApiResult<PostAddressResponse?>> get() = _addressCheck

    /** The two outcomes under the names the screen observes them by (AddressStateObserver, -Alt). */
    val addressState: MutableLiveData<ApiResult<PostAddressResponse?>> get() = _addressResult
    val altAddressState: MutableLiveData<ApiResult<PostAddressResponse?>> get() = _addressCheck

    private val _formValid = MutableLiveData<Boolean>()
    val formValid: MutableLiveData<Boolean> get() = _formValid

    /** Whether the form may be submitted ([formValid]), as the screen's save button follows it. */
    val buttonEnabled: MutableLiveData<Boolean> get() = _formValid

    // ── Form fields ──────────────────────────────────────────────────────────
    val exchangeName = MutableLiveData<String>()
    val exchangeTag = MutableLiveData<String>()
    val address = MutableLiveData<String>()
    val network = MutableLiveData<String>()
    val destinationTag = MutableLiveData<String>()
    val label = MutableLiveData<String>()
    val hasMemo = MutableLiveData<Boolean>()
    val requiredField = MutableLiveData<String>()
    val requiredExtra = MutableLiveData<String>()
    val twoFactorCode = MutableLiveData<String>()
    val selectedNetwork = MutableLiveData<String>()
    val username = MutableLiveData<String>()
    val notice = MutableLiveData<String>()
    val requiresTag = MutableLiveData<Boolean>()
    val hasTwoFactor = MutableLiveData<Boolean>()
    val signedData = MutableLiveData<String>()
    val pin = MutableLiveData<String>()
    val twoFactorValues = MutableLiveData<Map<String, String>>()
    /** The saved-address list result the screen keeps as its pendingItems (AddressListObserver). */
    val addressList = MutableLiveData<ApiResult<List<*>?>>()

    /** The saved address's position in the user's list, sent with the add request. */
    val order = MutableLiveData<String>()

    // The fields above under the names the add-address screen (CoinAddAddressActivity) reads them
    // by, as updateState's second set of names writes them.
    val addAddressState: MutableLiveData<ApiResult<PostAddressResponse?>> get() = _addressResult
    val editAddressState: MutableLiveData<ApiResult<PostAddressResponse?>> get() = _addressCheck
    /**
     * The last verification step's result, which the Java result handlers clear (null) when a step
     * is cancelled or skipped. Kept apart from [addressState], whose observer takes no null.
     */
    @JvmField val resultLiveData = MutableLiveData<ApiResult<*>?>()
    val coinName: MutableLiveData<String> get() = exchangeTag
    val addressId: MutableLiveData<String> get() = selectedNetwork
    val recipientName: MutableLiveData<String> get() = exchangeName
    val networkId: MutableLiveData<String> get() = network
    val memo: MutableLiveData<String> get() = destinationTag
    val memoFieldName: MutableLiveData<String> get() = notice
    val isMemoRequired: MutableLiveData<Boolean> get() = requiresTag
    val isPersonal: MutableLiveData<Boolean> get() = hasMemo
    val originType: MutableLiveData<String> get() = requiredField
    val originId: MutableLiveData<String> get() = requiredExtra
    val otherOriginName: MutableLiveData<String> get() = twoFactorCode
    val isOtherOrigin: MutableLiveData<Boolean> get() = hasTwoFactor
    /** The PIN ([pin], RequestParams.value), sent as the request's "pin" field. */
    val verificationToken: MutableLiveData<String> get() = pin
    /** The signed value ([signedData], RequestParams.key), sent as the request's "signed_data" field. */
    val verificationMethod: MutableLiveData<String> get() = signedData

    // ─────────────────────────────────────────────────────────────────────────
    // updateState
    // ─────────────────────────────────────────────────────────────────────────

    fun updateState(
        selectedNetwork: String? = null,
        exchangeName: String? = null,
        label: String? = null,
        address: String? = null,
        network: String? = null,
        hasMemo: Boolean? = null,
        exchangeTag: String? = null,
        destinationTag: String? = null,
        requiredField: String? = null,
        requiredExtra: String? = null,
        twoFactorCode: String? = null,
        username: String? = null,
        requiresTag: Boolean? = null,
        hasTwoFactor: Boolean? = null,
        notice: String? = null,
        // The same fields under the names the add-address screen and its watchers pass them by.
        originType: String? = null,
        originId: String? = null,
        otherOriginName: String? = null,
        isOtherOrigin: Boolean? = null,
        originAddress: String? = null,
        originUsername: String? = null,
        recipientName: String? = null,
        networkId: String? = null,
        isMemoRequired: Boolean? = null,
        isPersonal: Boolean? = null,
        coinName: String? = null,
        addressId: String? = null,
        order: String? = null,
        memoFieldName: String? = null
    ) {
        // A null argument leaves that field unchanged, so this method can never clear a field. An
        // empty string does overwrite it.
        selectedNetwork?.let { this.selectedNetwork.value = it }
        exchangeName?.let { this.exchangeName.value = it }
        label?.let { this.label.value = it }
        address?.let { this.address.value = it }
        network?.let { this.network.value = it }
        hasMemo?.let { this.hasMemo.value = it }
        exchangeTag?.let { this.exchangeTag.value = it }
        destinationTag?.let { this.destinationTag.value = it }
        requiredField?.let { this.requiredField.value = it }
        requiredExtra?.let { this.requiredExtra.value = it }
        twoFactorCode?.let { this.twoFactorCode.value = it }
        username?.let { this.username.value = it }
        requiresTag?.let { this.requiresTag.value = it }
        hasTwoFactor?.let { this.hasTwoFactor.value = it }
        notice?.let { this.notice.value = it }
        // Applied last, so a field passed under both names takes the value of the screen's name.
        originType?.let { this.requiredField.value = it }
        originId?.let { this.requiredExtra.value = it }
        otherOriginName?.let { this.twoFactorCode.value = it }
        isOtherOrigin?.let { this.hasTwoFactor.value = it }
        originAddress?.let { this.address.value = it }
        originUsername?.let { this.username.value = it }
        recipientName?.let { this.exchangeName.value = it }
        networkId?.let { this.network.value = it }
        isMemoRequired?.let { this.requiresTag.value = it }
        isPersonal?.let { this.hasMemo.value = it }
        coinName?.let { this.exchangeTag.value = it }
        addressId?.let { this.selectedNetwork.value = it }
        order?.let { this.order.value = it }
        memoFieldName?.let { this.notice.value = it }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // validateByType
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Updates the form valid state according to the required fields of the given type
     * ("address" or "username").
     */
    fun validateByType(action: String?) {
        // The first failed check sets formValid to false and returns. A null or unrecognised
        // action leaves formValid unchanged.
        when (action) {
            "address" -> {
                // isNullOrEmpty is the only test, so a value of spaces alone counts as filled.
                if (label.value.isNullOrEmpty()) { _formValid.value = false; return }
                if (address.value.isNullOrEmpty()) { _formValid.value = false; return }
                if (network.value.isNullOrEmpty()) { _formValid.value = false; return }
                // The tag is required only when requiresTag is exactly true. Null counts as not
                // required.
                if (requiresTag.value == true && destinationTag.value.isNullOrEmpty()) {
                    _formValid.value = false; return
                }
                if (requiredField.value.isNullOrEmpty()) { _formValid.value = false; return }
                if (requiredExtra.value.isNullOrEmpty()) { _formValid.value = false; return }
                // The code is required only when hasTwoFactor is exactly true.
                if (hasTwoFactor.value == true && twoFactorCode.value.isNullOrEmpty()) {
                    _formValid.value = false; return
                }
                _formValid.value = true
            }

            "username" -> {
                if (label.value.isNullOrEmpty()) { _formValid.value = false; return }
                if (address.value.isNullOrEmpty()) { _formValid.value = false; return }
                if (username.value.isNullOrEmpty()) { _formValid.value = false; return }
                _formValid.value = true
            }
        }
    }

    /** The form check for the method ("address" or "username"), as the screen calls it after each change. */
    fun updateFormData(method: String?) = validateByType(method)

    /** The edit form's check: in edit mode only [validateAddress] runs, as LabelInputWatcher does. */
    fun validateEditForm() = validateAddress()

    /** The verification payload of the add or edit action: [composeAddress] for that mode. */
    fun getVerificationData(editMode: Boolean): String = composeAddress(editMode)

    /**
     * Checks only the address and overwrites formValid regardless of the other fields.
     */
    fun validateAddress() {
        if (address.value.isNullOrEmpty()) { _formValid.value = false; return }
        _formValid.value = true
    }

    // ─────────────────────────────────────────────────────────────────────────
    // updateFormData
    // ─────────────────────────────────────────────────────────────────────────

    /** [updateFormData] under the name the Java verification-result handlers call. */
    fun submitParams(data: RequestParams) = updateFormData(data)

    fun updateFormData(data: RequestParams) {
        // Null or empty values keep the previous value, so these three fields cannot be cleared
        // here. SubmitClickHandler clears them by direct assignment.
        data.key?.let { if (it.isNotEmpty()) signedData.value = it }
        data.value?.let { if (it.isNotEmpty()) pin.value = it }
        data.params?.let { if (it.isNotEmpty()) twoFactorValues.value = it }
    }

    /**
     * Trims each part and joins the parts with no separator. A missing value adds "". Example:
     * selectedNetwork " AB " and address " x1 " give "ABx1".
     */
    fun composeAddress(useSelectedNetwork: Boolean): String {
        return if (useSelectedNetwork) {
            val networkName = selectedNetwork.value?.trim() ?: ""
            val addressText = address.value?.trim() ?: ""
            "$networkName$addressText"
        } else {
            "${exchangeName.value?.trim() ?: ""}${exchangeTag.value?.trim() ?: ""}${label.value?.trim() ?: ""}" +
                "${address.value?.trim() ?: ""}${network.value?.trim() ?: ""}${username.value?.trim() ?: ""}" +
                "${destinationTag.value?.trim() ?: ""}${requiredExtra.value?.trim() ?: ""}${requiredField.value?.trim() ?: ""}" +
                (twoFactorCode.value?.trim() ?: "")
        }
    }
}
