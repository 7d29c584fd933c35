/*
 * Builds biometric API requests as functions from a token string to a call, and passes each one
 * with a plugin callback to a single ServiceCaller's fetchModel. The API service and the
 * ServiceCaller are each created lazily, on first use, from the same context. registerDevice
 * requests a challenge through TagRegisterLambda, onResult registers through VerifyPinLambda, and
 * onError removes through an inline lambda.
 */
package app.biometric3

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.biometric.BiometricApi
import app.market.network.MarketResponseListener
import plugin.LegacyPluginBase as DeviceCallback
import plugin.LegacyPluginBase

class BiometricAuthRepository(
    private val baseActivity2: Context
) : MarketResponseListener {

    val biometricRepo: BiometricApi by lazy {
        ApiClientFactory.create(baseActivity2).createService(BiometricApi::class.java)
    }

    private val cache by lazy { ServiceCaller(baseActivity2) }

    override fun onResult(
        callback: LegacyPluginBase<*>,
        pin: String,
        publicKey: String,
        verdictSign: String,
        signedData: String,
        twoFactor: Map<*, *>?
    ) {
        // Arguments map by position: pin becomes tempId, twoFactor becomes token (an empty map
        // when null), publicKey becomes verify, verdictSign becomes signature and signedData
        // becomes messageId.
        cache.fetchModel(VerifyPinLambda(this, pin, @Suppress("UNCHECKED_CAST") (twoFactor as Map<String, String>? ?: emptyMap()), publicKey, verdictSign, signedData), callback)
    }

    override fun onError(messageId: String, signature: String, callback: LegacyPluginBase<*>?) {
        // Without a callback nothing is sent; messageId and signature pass through unchanged.
        cache.fetchModel({ token: String -> biometricRepo.removeBiometric(token, messageId, signature) }, callback ?: return)
    }

    fun registerDevice(detailCallback: DeviceCallback<*>, generatedKey: String?) {
        cache.fetchModel(TagRegisterLambda(this, generatedKey), detailCallback)
    }
}
