/*
 * Receives account updates from the permanent observer registered in App. When a user is logged in
 * and both email and username are non-empty, it pushes them to the Netcore Smartech profile. The
 * email is also set as the user identity. Without a registered NetcoreLib provider, nothing is
 * sent.
 */
package id.co.alrozo.ui.main

import app.analytics2.AnalyticsManager
import id.co.alrozo.lib.lib_indodax_netcore.NetcoreLib
import java.util.HashMap
import app.signin.SignInRepository
import user.profile.ProfileResponse

object UserProfileUpdater : Function1<ProfileResponse?, Unit> {
    override fun invoke(p1: ProfileResponse?) {
        // ✅ Hanya jalan kalau sudah login
        if (!SignInRepository.isLoggedIn()) return

        val email = p1?.profile?.email
        // Together with the username check, this ensures both map values are non-empty before
        // anything is sent.
        if (email == null || email.isEmpty()) return

        val username = p1?.profile?.username
        if (username == null || username.isEmpty()) return

        // ✅ Ambil NetcoreLib dari AnalyticsManager
        val netcore = AnalyticsManager.providers[NetcoreLib::class] as? NetcoreLib
        netcore?.let {
            val user_email = p1?.profile?.email ?: ""
            val user_name = p1?.profile?.username ?: ""

            val params = HashMap<String, Any>()
            params["EMAIL"] = user_email
            params["USERNAME"] = user_name

            netcore.smartech.updateUserProfile(params)
            // The identity is set after the profile update and uses the same email value sent in
            // params.
            netcore.smartech.setUserIdentity(user_email)
        }

    }
}
