package app.auth.domain

import plugin.LegacyPluginBase
import java.util.HashMap

/** Sends the login of AuthUseCase: the credentials with the challenge answers. */
interface AuthService {
    fun login(email: String?, password: String?, challenge: HashMap<String, String?>, callback: LegacyPluginBase<*>)

    /**
     * After a provider sign-in, asks for the account the session's provider token stands for; the
     * callback (which tags the answer with [providerId]) receives it.
     */
    fun authorize(callback: LegacyPluginBase<*>, providerId: String)
}
