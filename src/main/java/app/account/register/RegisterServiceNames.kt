package app.account.register

import android.content.Context
import app.api2.ApiService
import app.auth.domain.AuthListener
import app.auth2.AuthUseCase
import java.util.HashMap
import plugin.LegacyPluginBase

// The sign-up screens' handlers call the auth and account services under these names.

/** The login that ends the other sign-in paths ([AuthUseCase.loginWithChallenge]). */
fun AuthUseCase.login(context: Context, email: String?, password: String?, challenge: HashMap<String, String>, listener: AuthListener?) =
    loginWithChallenge(context, email, password, HashMap<String, String?>(challenge), listener)

/** Sign-in with the token the register call returned ([AuthUseCase.loginWithCustomToken]). */
fun AuthUseCase.signInWithToken(context: Context, token: String?, challenge: HashMap<String, String>, listener: AuthListener?) =
    loginWithCustomToken(context, token, HashMap<String, String?>(challenge), listener)

/** The pre-register create-password request ([ApiService.submitForm]: email, password, confirmation, skip flag). */
fun ApiService.createPassword(email: String?, password: String?, confirmPassword: String?, skipPassword: Boolean?, callback: LegacyPluginBase<*>?) =
    submitForm(email, password, confirmPassword, skipPassword, callback)
