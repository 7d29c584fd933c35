package session

import androidx.lifecycle.LiveData
import app.auth.model.LoginState
import app.signin.SignInRepository

/** The signed-in account's state ([SignInRepository.accountLiveData]), under the name the verification screen reads it by. */
object AccountRepository {
    val accountState: LiveData<LoginState> get() = SignInRepository.accountLiveData
}
