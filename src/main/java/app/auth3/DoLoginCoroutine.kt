/*
 * Runs the login in two stages. The first stage calls logCancel on the IO dispatcher and suspends
 * until CanaryLoginCallback resumes. If isNewLogin is false, the credentials go to logClick with
 * LoginCallback. Otherwise it signs in to Firebase with email and password and suspends until
 * SignInCompleteListener resumes. It then either calls logScreen with FirebaseLoginCallback or
 * posts a Failure. All outcomes reach _loginResult through postValue.
 */
package app.auth3

import android.content.Context
import app.api4.ApiResult
import app.auth4.FirebaseSignOutManager
import app.auth4.SignInCompleteListener
import app.signin2.SignInFirebaseResult
import canary.CanaryIdpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun LoginViewModel.doLogin(context: Context) {
    val canaryResult = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<CanaryIdpResult> {
            authRepository.logCancel(email.value?.trim().orEmpty(), password.value?.trim().orEmpty(), CanaryLoginCallback(context, it))
        }
    }

    if (!canaryResult.isNewLogin) {
        authRepository.logClick(email.value?.trim().orEmpty(), password.value?.trim().orEmpty(), LoginCallback(this))
        return
    }

    // sign in with firebase
    // select session engine depend on canary, IDP or Non-IDP
    val firebaseAuthManager = FirebaseSignOutManager.create(context)
    // Trimmed, and null becomes an empty string, as in the calls above.
    val emailInput = email.value?.trim().orEmpty()
    val passwordInput = password.value?.trim().orEmpty()
    val authResult = suspendCancellableCoroutine<SignInFirebaseResult> { cont ->
        firebaseAuthManager.auth?.signInWithEmailAndPassword(
            emailInput,
            passwordInput,
        )?.addOnCompleteListener(SignInCompleteListener(firebaseAuthManager, context, cont))
    }
    // A null isSignInSuccess counts as failure, like false.
    if (authResult.isSignInSuccess == true) {
        authRepository.logScreen(FirebaseLoginCallback(context, authResult, this), authResult.resultValue.orEmpty())
    } else {
        // call generic failure
        _loginResult.postValue(ApiResult.Failure(authResult.resultValue.orEmpty()))
    }
}
