package app.auth.provider

import com.google.firebase.auth.AuthCredential

/** The outcome of reading a provider sign-in: the credential, or the error text when there is none. */
data class SignInResponse(
    val data: AuthCredential?,
    val errorMessage: String?
) {
    /** [data] under the name the provider login reads it by. */
    val credential: AuthCredential? get() = data
}
