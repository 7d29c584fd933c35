/*
 * Declares the sign-in contract: callers start a login through one of four entry points and watch
 * the returned MutableLiveData holders for results, with an optional AuthListener receiving the
 * same outcome directly.
 */
package app.auth2

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult
import app.auth.domain.AuthListener
import app.auth.google.GoogleSignInHelper
import app.auth.model.AccountInfo
import app.auth.model.LoginResponse
import java.util.HashMap

/** Interface for auth use cases. */
interface AuthUseCase {
    fun getUserState(): MutableLiveData<ApiResult<LoginResponse>>
    fun getCredentialState(): MutableLiveData<ApiResult<AccountInfo>>
    /**
     * The challenge map is passed unchanged into the final backend login, and the listener may be
     * null.
     */
    fun loginWithCustomToken(context: Context, customToken: String?, challenge: HashMap<String, String?>, listener: AuthListener?)
    fun loginWithFirebaseAuth(context: Context, email: String?, password: String?, challenge: HashMap<String, String?>, listener: AuthListener?)
    fun signInWithIntent(context: Context, data: Intent, challenge: GoogleSignInHelper)
    fun loginWithChallenge(context: Context, email: String?, password: String?, challenge: HashMap<String, String?>, listener: AuthListener?)
}
