package app.biometric3

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.biometric.BiometricApi
import app.market.network.MarketResponseListener
import device.DeviceCallback
import plugin.LegacyPluginBase

/**
 * Bridges biometric and device callbacks to the backend; each call goes through ServiceCaller,
 * which passes the token string to the lambda.
 */
class BiometricAuthRepository(
    private val context: Context
) : MarketResponseListener {

    val biometricRepo: BiometricApi by lazy {
        ApiClientFactory.create(context).createService(BiometricApi::class.java)
    }

    private val cache by lazy { ServiceCaller(context) }

    override fun onResult(
        callback: LegacyPluginBase<*>?,
        pin: String,
        publicKey: String,
        verdictSign: String,
        signedData: String,
        twoFactor: Map<String, String>
    ) {
        // Arguments map by position: pin becomes tempId, twoFactor token, publicKey verify,
        // verdictSign signature, signedData messageId.
        cache.fetchModel(VerifyPinLambda(this, pin, twoFactor, publicKey, verdictSign, signedData), callback)
    }

    override fun onError(messageId: String?, signature: String?, callback: LegacyPluginBase<*>?) {
        // Nullable messageId and signature pass through unchanged.
        cache.fetchModel({ token: String -> biometricRepo.removeBiometric(token, messageId, signature) }, callback)
    }

    fun registerDevice(callback: DeviceCallback?, messageId: String?) {
        cache.fetchModel(TagRegisterLambda(this, messageId), callback)
    }
}
