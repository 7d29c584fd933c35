/*
 * Exposes the shared user LiveData from ResponseLiveDataHolder, plus the use case's loading and
 * error values as mutable properties.
 */
package app.changedata

import androidx.lifecycle.ViewModel
import app.verification.ResponseLiveDataHolder
import app.viewmodel.ViewModelContract

class ChangeDataViewModel(
internal val changeDataUseCase: ViewModelContract
):ViewModel(){

    internal val eventHolder = ResponseLiveDataHolder.userLiveData


    var changeDataState = changeDataUseCase.loading
    var changeDataEvent = changeDataUseCase.error
}
