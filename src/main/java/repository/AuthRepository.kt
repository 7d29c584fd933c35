package repository

import android.content.Context
import app.analytics.AnalyticsTracker
import app.auth.google.IdTokenManager
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.prefs.AppSettings
import auth.network.AuthApi
import authconfig.AuthConfigs
import plugin.LegacyPluginBase

/**
 * The sign-in and PIN requests (auth.network.AuthApi), sent through [ServiceCaller], which adds the
 * account key and tells each callback of the result. The login and PIN view models know it as an
 * [AnalyticsTracker], whose ten methods are these ten requests; their arguments go to the request's
 * fields in the order given.
 */
class AuthRepository(private val context: Context) : AnalyticsTracker {
    private val api: AuthApi by lazy { ApiClientFactory.createRetrofit(context).create(AuthApi::class.java) }
    private val caller: ServiceCaller by lazy { ServiceCaller(context) }

    /** auth/login with email and password (the OAuth password grant of the app's client). */
    override fun logClick(feature: String, itemId: String, plugin: LegacyPluginBase<*>) {
        val clientId = AuthConfigs.buildConfigMap(context)["KEY_API_CLIENT_ID"].orEmpty()
        val lang = AppSettings.getLanguage2(context)
        caller.fetchModel({ api.login(feature, itemId, clientId, "password", lang) }, plugin)
    }

    /** auth/pin/change: the current PIN, then the new one (sent as its confirmation too). */
    override fun logView(feature: String, itemId: String, plugin: LegacyPluginBase<*>) {
        caller.fetchModel({ key -> api.changePin(key, feature, itemId, itemId) }, plugin)
    }

    /** auth/validate-login with the identity provider's token. */
    override fun logScreen(plugin: LegacyPluginBase<*>, screenName: String) {
        caller.fetchModel({ api.validateLogin(screenName) }, plugin)
    }

    /** auth/pin/request: sets the PIN. */
    override fun logImpression(plugin: LegacyPluginBase<*>, itemId: String) {
        caller.fetchModel({ key -> api.requestPin(key, itemId) }, plugin)
    }

    /** auth/pin/refresh-token: nonce challenge, PIN, signed data and the provider's token. */
    override fun logSubmit(feature: String, itemId: String, productName: String, priceAmount: String, plugin: LegacyPluginBase<*>) {
        caller.fetchModel({ key -> api.refreshPinToken(key, feature, itemId, productName, priceAmount) }, plugin)
    }

    /** pre-register-create-password: provider token, email, password (confirmed as typed), skip flag. */
    override fun logEvent(screenName: String, eventName: String, eventType: String, successCaseOnly: Boolean?, plugin: LegacyPluginBase<*>) {
        caller.fetchModel({ api.preRegister(screenName, eventName, eventType, eventType, successCaseOnly) }, plugin)
    }

    /** auth/pin/reset: new PIN, its confirmation, email, password and the verification fields. */
    override fun logEventWithParams(
        context: LegacyPluginBase<*>,
        eventCategory: String,
        eventAction: String,
        eventObject: String,
        eventLabel: String,
        params: Map<String, Any>
    ) {
        val fields = params.mapValues { it.value.toString() }
        caller.fetchModel({ key -> api.resetPin(key, eventCategory, eventAction, eventObject, eventLabel, fields) }, context)
    }

    /** auth/pin/verify: the PIN (also the nonce), the signed data and the nonce challenge. */
    override fun logError(feature: String, screenName: String, errorMessage: String, plugin: LegacyPluginBase<*>) {
        caller.fetchModel({ key -> api.verifyPin(key, feature, errorMessage, feature, screenName) }, plugin)
    }

    /** biometric/refresh-token: nonce challenge, signed data, the old account token and the provider's token. */
    override fun logPurchase(item: String, category: String, value: String, currency: String, plugin: LegacyPluginBase<*>) {
        caller.fetchModel({ key -> api.refreshBiometricToken(key, item, category, value, currency) }, plugin)
    }

    /** auth/is-using-idp: whether the account signs in through the identity provider. */
    override fun logCancel(feature: String, itemId: String, plugin: LegacyPluginBase<*>) {
        caller.fetchModel({ api.isUsingIdp(feature, itemId) }, plugin)
    }

    /** [logImpression] under the name the PIN screen calls it by. */
    fun requestPin(plugin: LegacyPluginBase<*>, pin: String) = logImpression(plugin, pin)

    companion object {
        /** The signed-in provider user's ID token: callback gets (true, token) or (false, error). */
        @JvmStatic
        fun fetchIdToken(context: Context, callback: (Boolean, String?) -> Unit) =
            IdTokenManager.create(context).fetchIdToken(context, false, callback)
    }
}
