/*
 * Holds the API service for the preview screen and a LiveData of the request result; stateView
 * exposes that same object as read-only.
 */
package account.photo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import app.api4.ApiResult

class PreviewZoomImageViewModel(val repository: ApiService) : ViewModel() {
    val state = MutableLiveData<ApiResult<Void>>()
    val stateView: LiveData<ApiResult<Void>> = state
}
