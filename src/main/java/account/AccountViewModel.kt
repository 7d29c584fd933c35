/*
 * Exposes the account status LiveData held by AccountManager to the UI. The repository passed to
 * the constructor is not stored.
 */
package account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.api4.ApiResult
import account2.AccountManager
import user.profile.ProfileResponse

import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl

class AccountViewModel(
    accountController: AccountRepositoryImpl
) : ViewModel() {

    /**
     * Casts the shared status to its mutable type, so this field and AccountManager refer to the
     * same LiveData object. The cast throws when the view model is built if that object is not
     * mutable.
     */
    val accountResult: MutableLiveData<ApiResult<ProfileResponse?>> =
        AccountManager.accountStatusPublic as MutableLiveData<ApiResult<ProfileResponse?>>
}
