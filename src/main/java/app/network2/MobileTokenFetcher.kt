/*
 * Builds an ActivationToken call for this device, with client "mobile", through the
 * NetworkModule's lazily created AuthApi.
 */
package app.network2

import app.prefs.DeviceIdentity
import auth.ActivationToken
import retrofit2.Call

class MobileTokenFetcher(
    private val owner: NetworkModule,
) : (String) -> @JvmSuppressWildcards Call<ActivationToken> {
    override fun invoke(kodeType: String): @JvmSuppressWildcards Call<ActivationToken> {
        // The !! throws NullPointerException if generateToken returns null.
        return owner.api.value.generateToken(
            deviceId = DeviceIdentity.getDeviceId(owner.context),
            client = "mobile",
            null,
        )!!
    }
}
