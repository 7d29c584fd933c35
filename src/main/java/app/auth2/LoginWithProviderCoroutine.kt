/*
 * Completes a provider sign-in from an activity result Intent in three stages, each waiting for
 * the one before. First the use case extracts a credential on Dispatchers.Default. Then the
 * credential is signed in through IdTokenManager's auth, and its completion listener resumes this
 * coroutine. Finally the service authorizes the provider, and LoginCallback receives the result.
 * Failures in the first two stages go to userState via p_2.m.
 */
package app.auth2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.p_2
import app.api4.ApiResult
import app.auth.google.IdTokenManager
import app.auth.google.RefreshTokenCompleteListener
import app.auth.model.CredentialSignInResult
import app.auth.provider.ProviderLoginUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun loginWithProviderCoroutine(
    data: Intent?,
    viewModel: AuthUseCaseImpl,
    loginUseCase: ProviderLoginUseCase,
    context: Context
) {
    if (data == null) return

    val result = withContext(Dispatchers.Default) {
        loginUseCase.signIn(context, data)
    }

    val credential = result.credential
    if (credential == null) {
        val errorMessage = result.errorMessage ?: ""
        p_2.m(errorMessage, viewModel.userState)
        return
    }

    val idTokenManager = IdTokenManager.InstanceFactory.create(context)

    // Suspends until RefreshTokenCompleteListener resumes cont with the sign-in result.
    val signInResult = suspendCancellableCoroutine<CredentialSignInResult> { cont ->
        idTokenManager.auth
            .signInWithCredential(credential)
            .addOnCompleteListener(
                RefreshTokenCompleteListener(
                    idTokenManager,
                    loginUseCase,
                    cont
                )
            )
    }

    if (signInResult.isSuccessful != true) {
        val errorMessage = signInResult.message
        p_2.m(errorMessage, viewModel.userState)
        return
    }

    // On success, message holds the provider id; if it is null, the flow stops with no state
    // change.
    val providerId = signInResult.message ?: return
    viewModel.credentialState.value = ApiResult.Empty()

    viewModel.service.authorize(
        callback = LoginCallback(providerId, viewModel),
        providerId = providerId
    )
}
