/*
 * Carries out each AuthGateway operation by passing ServiceCaller.fetchModel a lambda and the
 * caller's callback; the lambda receives a token and builds the matching AuthApi Call. Two
 * Retrofit services are made lazily from the same context: authRepo on the default base, and
 * newAuthRepo with the api prefix, which only verifyPin's authenticator branch uses. The SMS,
 * phone and WhatsApp code methods pass their type through sanitizeToken for the type field and
 * send the raw value as 2fa_type. verifyPin reads shared sign-in state, a feature flag and a
 * shared timestamp before choosing its endpoint.
 */
package app.auth5

import app.feature.GeneralUseCase as AccessSync
import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.common.viewmodel.ApiResponseHandler
import app.otp.RequestChangeDataOtpDto
import app.otp.RequestGeneralDto
import app.otp.VerifyPinDto
import app.signin.SignInRepository
import app.verification.VerificationState as FeatureFlags
import plugin.LegacyPluginBase
import security.BiometricManager
import verification.option.EmailResendCallback
import verification.option.EmailVerificationCallback
import verification.option.PhoneTokenCallback
import verification.option.WhatsAppVerificationCallback

/**
 * Real implementation of AuthGateway using REST API
 */
class AuthGatewayImpl(private val context: Context) : AuthGateway {

    /**
     * Returns the single lazily created ServiceCaller, so every request in this class goes through
     * the same instance.
     */
    fun getApiClient(): ServiceCaller {
        return apiClient
    }
    private val authRepo by lazy { ApiClientFactory.createRetrofit(context).create(AuthApi::class.java) }
    /**
     * Same context as authRepo but with the api path prefix. Only the authenticator check in
     * verifyPin goes through it.
     */
    private val newAuthRepo by lazy {
        ApiClientFactory.createRetrofit(context, pathPrefix = "api").create(AuthApi::class.java)
    }
    // The delegate's own getter gets another JVM name, so it does not clash with getApiClient().
    @get:JvmName("apiClientValue")
    private val apiClient: ServiceCaller by lazy { ServiceCaller(context) }

    override fun sendOtp(
            queryType: String?,
            type: String,
            channel: String?,
            value: String?,
            callback: LegacyPluginBase<*>
                        ) {
        // The token fetchModel supplies is replaced by the temporary account token unless sign-in
        // is required or no temporary token is stored. For example, with sign-in not required and
        // a stored temporary token, that stored token is what gets sent.
        getApiClient().fetchModel<RequestGeneralDto>(
                apiCall = { requestToken ->
                    val tempToken = SignInRepository.getTemporaryAccountData(context = context)

                    val finalToken = if (SignInRepository.isSignInRequired() || tempToken == null) requestToken else tempToken
                    authRepo.sendOtp(finalToken, queryType, type, channel, value)
                },
                callback = callback
                 )
    }

    override fun sendOtpToPhone(
            hp: String?,
            type: String?,
            callback: LegacyPluginBase<*>
                               ) {

        // With type set to setup_biometric, sms_type is sent empty while 2fa_type keeps
        // setup_biometric. Any other type goes into both fields unchanged.
        getApiClient().fetchModel<Void>(
                apiCall = { token ->
                    authRepo.sendOtpToPhone(token, hp, sanitizeToken(type), type)
                },
                callback = callback
                 )
    }

    override fun sendOtpWithFlow(
            queryType: String?,
            type: String,
            channel: String?,
            value: String?,
            flow: String,
            sessionId: String?,
            callback: LegacyPluginBase<*>
                                ) {

        // Uses the same token choice as sendOtp. sessionId becomes the old_uuid field.
        getApiClient().fetchModel<RequestGeneralDto>(
                apiCall = { t ->
                    val tempToken = SignInRepository.getTemporaryAccountData(context = context)

                    val finalToken = if (SignInRepository.isSignInRequired() || tempToken == null) t else tempToken
                    authRepo.sendOtpWithFlow(finalToken, queryType, type, channel, value, flow, sessionId)
                },
                callback = callback
                 )
    }

    override fun sendCall(
            hp: String?,
            twoFaType: String?,
            callback: LegacyPluginBase<*>
                         ) {

        getApiClient().fetchModel<RequestChangeDataOtpDto>(
                apiCall = { token ->
                    authRepo.sendCall(token, hp, twoFaType)
                },
                callback = callback
                 )
    }

    override fun sendCallOtp(
            callback: LegacyPluginBase<*>,
            twoFaType: String?
                            ) {

        getApiClient().fetchModel<RequestChangeDataOtpDto>(
                apiCall = { token ->
                    authRepo.sendCallOtp(token, twoFaType)
                },
                callback = callback
                 )
    }

    override fun sendCallChangeOtp(
            type: String?,
            twoFaType: String?,
            callback: LegacyPluginBase<*>
                                  ) {

        getApiClient().fetchModel<RequestChangeDataOtpDto>(
                apiCall = { token ->
                    authRepo.sendCallChangeOtp(token, type, twoFaType)
                },
                callback = callback
                 )
    }

    override fun sendSmsOtp(
            callback: LegacyPluginBase<*>,
            twoFaType: String?
                           ) {

        // The same value fills both fields: sanitized for sms_type and raw for 2fa_type.
        getApiClient().fetchModel<Void>(
                apiCall = { token ->
                    authRepo.sendSmsOtp(token, sanitizeToken(twoFaType), twoFaType)
                },
                callback = callback
                 )
    }

    override fun sendSmsChangeOtp(
            callback: LegacyPluginBase<*>,
            otpType: String?
                                 ) {

        // otpType goes out sanitized as type and raw as 2fa_type.
        getApiClient().fetchModel<RequestChangeDataOtpDto>(
                apiCall = { token ->
                    authRepo.sendSmsChangeOtp(token, sanitizeToken(otpType), otpType)
                },
                callback = callback
                 )
    }

    override fun sendWhatsAppOtp(
            type: String?,
            callback: WhatsAppVerificationCallback
                                ) {

        // The sanitized type goes out as wa_type and the raw type as 2fa_type.
        getApiClient().fetchModel<RequestChangeDataOtpDto>(
                apiCall = { token ->
                    authRepo.sendWhatsAppOtp(token, sanitizeToken(type), type)
                },
                callback = callback
                 )
    }

    override fun sendEmailOtp(
            callback: EmailResendCallback,
            type: String
                             ) {

        getApiClient().fetchModel<Void>(
                apiCall = { token ->
                    authRepo.sendEmailOtp(token, type)
                },
                callback = callback
                 )
    }

    override fun sendEmailChangeOtp(
            callback: EmailVerificationCallback,
            emailType: String
                                   ) {

        getApiClient().fetchModel<RequestChangeDataOtpDto>(
                apiCall = { token ->
                    authRepo.sendEmailChangeOtp(token, emailType)
                },
                callback = callback
                 )
    }

    override fun requestEmailCode(
            email: String,
            emailType: String,
            callback: EmailResendCallback
                                 ) {

        getApiClient().fetchModel<Void>(
                apiCall = { token ->
                    authRepo.requestEmailCode(token, email, emailType)
                },
                callback = callback
                 )
    }

    override fun verifyPin(
            callback: ApiResponseHandler,
            challenge: String,
            signature: String,
            flow: String,
            serverKey: String,
            twoFactor: Map<String, String>
                          ) {

        // When the feature flag is true and the current account reports authenticator login
        // enabled, the lambda returns the authenticator request on newAuthRepo with the gauth_otp
        // entry of twoFactor, and challenge, signature and serverKey are not sent. A null account
        // state, or either check failing, falls through to the PIN request.
        getApiClient().fetchModel<VerifyPinDto>(
                apiCall = { token ->

                    if (FeatureFlags.sourceOfFundsEnabledAlias.value == true) {

                        SignInRepository.accountLiveDataView.value?.let { currentState ->
                            if (currentState.isGauthEnabled() == true) {
                                // Returns from the apiCall lambda only, so the nonce code below is
                                // skipped for this request.
                                return@fetchModel newAuthRepo.verifyGauthOtp(token, twoFactor["gauth_otp"])
                            }
                        }
                    }

                    // Wait until the nonce (in seconds) is strictly greater than the last one used
                    var nonce = System.currentTimeMillis() / 1000
                    while (nonce <= BiometricManager.lastTimestamp) {
                        // This spins on the calling thread. If lastTimestamp is 100 and the clock
                        // still reads second 100, it loops until the clock reaches 101. Storing
                        // the value in BiometricManager keeps the ordering across every caller
                        // that uses that field.
                        nonce = System.currentTimeMillis() / 1000
                    }
                    BiometricManager.lastTimestamp = nonce

                    authRepo.verifyPin(token, challenge, nonce.toString(), flow, signature, serverKey, twoFactor)
                },
                callback = callback
                 )
    }

    override fun markLoggedIn() {
        // Only updates access through AccessSync for the LOGGED_IN level; no AuthApi request is
        // made here.
        AccessSync.syncByAccess(context, AccessSync.AccessLevel.LOGGED_IN)
    }

    /** Maps the refresh_token and setup_biometric flows, and null, to an empty type. */
    fun sanitizeToken(token: String?): String {
        return if (token == "refresh_token" || token == "setup_biometric" || token == null) "" else token
    }

}
