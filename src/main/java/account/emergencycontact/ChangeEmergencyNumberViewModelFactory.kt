/*
 * Builds ChangeEmergencyNumberViewModel for ViewModelProvider, passing it a LoginController that
 * it sees only through ViewModelContract.
 */
package account.emergencycontact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.registration.LoginController as ChangeDataUseCaseImpl
import app.viewmodel.ViewModelContract

class ChangeEmergencyNumberViewModelFactory(
    changeDataUseCase: ChangeDataUseCaseImpl
) : ViewModelProvider.Factory {
    private val useCase: ViewModelContract = changeDataUseCase

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so the unchecked cast holds only when this factory is asked for
        // ChangeEmergencyNumberViewModel.
        @Suppress("UNCHECKED_CAST")
        return ChangeEmergencyNumberViewModel(useCase) as T
    }
}
