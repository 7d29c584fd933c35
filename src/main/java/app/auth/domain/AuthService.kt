package app.auth.domain

import plugin.LegacyPluginBase
import java.util.HashMap

/** Sends the login of AuthUseCase: the credentials with the challenge answers. */
interface AuthService {
    fun login(email: String?, password: String?, challenge: HashMap<String, String?>, callback: LegacyPluginBase<*>)
}
