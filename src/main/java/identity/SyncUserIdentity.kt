package identity

import util.toUserId

/**
 * Hands the signed-in user's id (derived from the login e-mail, as the e-mail login does) to the
 * crash reports ([na.f_2]); run off the main thread after a login.
 */
fun syncUserIdentity(email: String) {
    na.f_2.a().e(email.toUserId())
}
