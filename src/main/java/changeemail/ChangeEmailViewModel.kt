package changeemail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import accountmodel.ChangeDataResponse
import app.viewmodel.ViewModelContract

/**
 * Exposes the use case's LiveData directly, so observers see every result the use case posts.
 */
class ChangeEmailViewModel(
    changeDataUseCase: ViewModelContract
) : ViewModel() {

    val emailData: LiveData<ApiResult<ChangeDataResponse>>
    val useCase: ViewModelContract

    init {
        this.useCase = changeDataUseCase
        emailData = changeDataUseCase.loading
    }

    /** The change-data use case, under the name the change-email screen submits through. */
    val loginController: ViewModelContract get() = useCase
}
