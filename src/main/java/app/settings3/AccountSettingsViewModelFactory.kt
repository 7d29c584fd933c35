package app.settings3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api2.ApiService
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl

/**
 * Initializes the [AccountSettingsViewModel] with the required resources.
 * This is a simple form of dependency injection specific to this ViewModel's needs.
 *
 * The [AccountRepositoryImpl] is kept as an [ApiService] and passed to the ViewModel constructor.
 */
class AccountSettingsViewModelFactory(accountRepo: AccountRepositoryImpl) : ViewModelProvider.Factory {

    /**
     * The repository is held only as its ApiService type, so the view model depends on that
     * interface.
     */
    private val accountController: ApiService = accountRepo

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always builds AccountSettingsViewModel, so the cast is unchecked.
        return AccountSettingsViewModel(
            accountController
        ) as T
    }
}
