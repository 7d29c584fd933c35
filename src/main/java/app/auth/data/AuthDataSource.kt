package app.auth.data

import android.content.Context
import app.auth.api.AuthApi
import app.auth.domain.AuthService
import app.auth.model.AccountInfo
import app.auth.model.LoginResponse
import app.background.ApiClientFactory
import app.background.ServiceCaller
import plugin.LegacyPluginBase
import java.util.HashMap

/**
 * Posts the login to auth/validate-login: the challenge answers, email and password as form
 * fields, and the session token from ServiceCaller in both authorization headers.
 */
class AuthDataSource(private val context: Context) : AuthService {

    private val api: AuthApi by lazy {
        ApiClientFactory.createRetrofit(context).create(AuthApi::class.java)
    }

    private val caller: ServiceCaller by lazy { ServiceCaller(context) }

    override fun login(
        email: String?,
        password: String?,
        challenge: HashMap<String, String?>,
        callback: LegacyPluginBase<*>
    ) {
        val params = HashMap<String, String>()
        // Unanswered challenge entries are left out rather than sent empty.
        challenge.forEach { (key, value) -> if (value != null) params[key] = value }
        email?.let { params["email"] = it }
        password?.let { params["password"] = it }
        caller.fetchModel<LoginResponse>({ token -> api.validateLogin(token, token, params) }, callback)
    }

    /** Posts validate-oauth2-token with the session token; the account comes back to callback. */
    override fun authorize(callback: LegacyPluginBase<*>, providerId: String) {
        caller.fetchModel<AccountInfo>({ token -> api.validateOauthToken(token) }, callback)
    }
}
