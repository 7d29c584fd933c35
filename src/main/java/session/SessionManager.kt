package session

import account2.AccountManager
import app.signin.SignInRepository

/**
 * The signed-in session as the verification screens read it: the account's token
 * ([SignInRepository.accountLiveData]) and the user's id (the profile [AccountManager] loaded);
 * each is null until it is loaded.
 */
class SessionManager private constructor() {
    fun getToken(): String? = SignInRepository.accountLiveData.value?.token

    fun getUserId(): String? = AccountManager.accountLiveData.value?.profile?.userId

    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance(): SessionManager = instance
    }
}
