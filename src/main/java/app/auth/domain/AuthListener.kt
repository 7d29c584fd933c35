package app.auth.domain

import app.api4.ApiResponse
import app.auth.model.LoginResponse

/** Told the outcome of a login through AuthUseCase: the login answer, or the error text. */
interface AuthListener {
    fun onSuccess(response: ApiResponse<LoginResponse>)

    fun onError(message: String)
}
