/*
 * Holds two lazily built helpers: a ServiceCaller shared through livenessSdk and serviceCaller,
 * and a Retrofit ProfileApi client. request runs verifySecurityLiveness through serviceCaller,
 * using the first argument it supplies, and hands it the callback.
 */
package app.liveness5

import account2.LivenessCallback
import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.liveness.LivenessControl
import app.profile2.ProfileApi

class LivenessService(private val context: Context) : LivenessControl {

    /** The lazy caller itself: AccountManager fetches through livenessSdk.value. */
    val livenessSdk = lazy {
        ServiceCaller(context)
    }
    private val serviceCaller by livenessSdk

    val profileRepo by lazy {
        ApiClientFactory.createClient(context).create(ProfileApi::class.java)
    }

    override fun request(userId: String?, livenessID: String, callback: LivenessCallback?) =
        serviceCaller.execute({
            profileRepo.verifySecurityLiveness(it, userId, livenessID)
        }, callback)


}
