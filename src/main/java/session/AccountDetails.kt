package session

import android.content.Context
import app.auth.model.LoginState
import app.signin.SignInRepository

/**
 * Stores the signed-in account's state after registration: [SignInRepository.saveAccount], which
 * runs onSaved once it is written.
 */
fun saveAccountDetails(context: Context, loginState: LoginState?, onSaved: (() -> Unit)?) =
    SignInRepository.saveAccount(context, loginState, onSaved)
