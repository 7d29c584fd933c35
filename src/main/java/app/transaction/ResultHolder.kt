package app.transaction

import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult
import app.dca.model.DcaRegistrationConfigResponse

/**
 * Holds the latest registration config result.
 */
object ResultHolder {
    @JvmField val result = MutableLiveData<ApiResult<DcaRegistrationConfigResponse>>()
    /**
     * Same instance as result, typed with a star projection.
     */
    val anchor: MutableLiveData<*> = result

    /** Replaces the held result (on the main thread), as the DCA dashboard does when it closes. */
    @JvmStatic
    fun setResult(value: ApiResult<DcaRegistrationConfigResponse>) = result.setValue(value)
}
