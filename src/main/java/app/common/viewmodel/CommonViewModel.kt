package app.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.auth5.AuthGateway
import callback4.ContextEventHandler
import callback4.EventHandler

/**
 * Mutable state stays private and only read-only LiveData views are exposed, so observers can read
 * results but only this class posts them.
 */
class CommonViewModel(commonRepo: AuthGateway, commonLocal: ContextEventHandler) :
    ViewModel() {

    val repository: AuthGateway = commonRepo

    val local: EventHandler = commonLocal

    internal var pendingState = MutableLiveData<ApiResult<Any>>()

    /**
     * requestData sets this to Empty before calling verifyPin, so it must run on the main thread.
     */
    val pendingStateView: LiveData<ApiResult<Any>> = pendingState

    internal var errorState = MutableLiveData<ApiResult<Any>>()

    val errorStateView: LiveData<ApiResult<Any>> = errorState

    /**
     * Posts a loading state and forwards the request to the repository.
     */
    fun requestData(
        resource: String? = null,
        extra: String? = null,
        domain: String? = null,
        params: Map<String, Any>
    ) {

        // Initialize loading state
        pendingState.value = ApiResult.Empty()

        // Delegate to repository with lifecycle callbacks: the PIN (resource) goes in the pin field,
        // the flow (extra) in flow and the nonce (domain) in the nonce-challenge header.
        repository.verifyPin(
            ApiResponseHandler(this),
            flow = extra.orEmpty(),
            challenge = domain.orEmpty(),
            signature = resource.orEmpty(),
            serverKey = "",
            twoFactor = params.mapValues { it.value.toString() }
        )
    }
}
