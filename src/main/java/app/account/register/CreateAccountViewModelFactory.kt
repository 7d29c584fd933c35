/*
 * Builds a CreateAccountViewModel from the given use case, whatever view model class is requested.
 */
package app.account.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.data.CreateAccountUseCaseImpl
import app.account.usecase.CreateAccountUseCase

class CreateAccountViewModelFactory(
    useCase: CreateAccountUseCaseImpl
) : ViewModelProvider.Factory {
    /**
     * Kept as the CreateAccountUseCase interface that the view model constructor takes.
     */
    private val useCase: CreateAccountUseCase = useCase

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return CreateAccountViewModel(useCase) as T
    }
}
