/*
 * Defines the calls that screens use to request verification codes over SMS, voice call, WhatsApp
 * and email, to verify a PIN, and to record a login. No method returns anything; results come back
 * through the callback each one takes, and its type differs by channel. The default methods are
 * aliases that forward straight to abstract ones, so an implementer only has to supply the
 * abstract set.
 */
package app.auth5

import app.common.viewmodel.ApiResponseHandler
import plugin.LegacyPluginBase
import verification.option.EmailResendCallback
import verification.option.EmailVerificationCallback
import verification.option.PhoneTokenCallback
import verification.option.WhatsAppVerificationCallback

/**
 * Gateway interface for authentication operations
 */
interface AuthGateway {

    // OTP Operations
    fun sendOtp(
            queryType: String?,
            type: String,
            channel: String?,
            value: String?,
            callback: LegacyPluginBase<*>
               )

    /**
     * hp is the phone number. type is the only code type passed in; the implementation sends it
     * sanitized as sms_type and unchanged as 2fa_type.
     */
    fun sendOtpToPhone(
            hp: String?,
            type: String?,
            callback: LegacyPluginBase<*>
                      )

    /**
     * The implementation sends sessionId as the old_uuid field and flow as flow.
     */
    fun sendOtpWithFlow(
            queryType: String?,
            type: String,
            channel: String?,
            value: String?,
            flow: String,
            sessionId: String?,
            callback: LegacyPluginBase<*>
                       )

    fun sendCall(
            hp: String?,
            twoFaType: String?,
            callback: LegacyPluginBase<*>
                )

    /**
     * Here the callback comes first, unlike sendCall and sendCallChangeOtp, where it is last.
     */
    fun sendCallOtp(
            callback: LegacyPluginBase<*>,
            twoFaType: String?
                   )

    fun sendCallChangeOtp(
            type: String?,
            twoFaType: String?,
            callback: LegacyPluginBase<*>
                         )

    // SMS Operations
    fun sendSmsOtp(
            callback: LegacyPluginBase<*>,
            twoFaType: String?
                  )

    /** The SMS screen's names for [sendSmsOtp], [sendOtpToPhone] and [sendOtpWithFlow]. */
    fun requestOtp(callback: LegacyPluginBase<*>, type2fa: String?) = sendSmsOtp(callback, type2fa)

    /**
     * type2fa fills the type parameter of sendOtpToPhone, so it drives both code-type fields sent
     * by the implementation.
     */
    fun requestOtpToPhone(phone: String, type2fa: String?, callback: LegacyPluginBase<*>) =
            sendOtpToPhone(phone, type2fa, callback)

    fun sendOtpForFlow(
            queryType: String?,
            type: String,
            channel: String?,
            value: String?,
            flow: String,
            sessionId: String?,
            callback: LegacyPluginBase<*>
                      ) = sendOtpWithFlow(queryType, type, channel, value, flow, sessionId, callback)

    /**
     * otpType feeds both the type and 2fa_type fields in the implementation.
     */
    fun sendSmsChangeOtp(
            callback: LegacyPluginBase<*>,
            otpType: String?
                        )

    // WhatsApp Operations
    fun sendWhatsAppOtp(
            type: String?,
            callback: WhatsAppVerificationCallback
                       )

    // Email Operations
    fun sendEmailOtp(
            callback: EmailResendCallback,
            type: String
                    )

    fun sendEmailChangeOtp(
            callback: EmailVerificationCallback,
            emailType: String
                          )

    fun requestEmailCode(
            email: String,
            emailType: String,
            callback: EmailResendCallback
                        )

    // PIN Operations
    fun verifyPin(
            callback: ApiResponseHandler,
            challenge: String,
            signature: String,
            flow: String,
            serverKey: String,
            twoFactor: Map<String, String>
                 )

    // Auth State Management
    fun markLoggedIn()
}
