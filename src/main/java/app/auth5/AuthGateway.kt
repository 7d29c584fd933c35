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
            queryType: String,
            type: String,
            twoFaType: String,
            hp: String,
            callback: LegacyPluginBase<*>
               )

    /**
     * hp is the recipient; type is sent both sanitized as sms_type and raw as 2fa_type.
     */
    fun sendOtpToPhone(
            hp: String,
            type: String,
            callback: LegacyPluginBase<*>
                      )

    /**
     * Same request as sendOtp plus flow, with oldNumber sent as the old_uuid field.
     */
    fun sendOtpWithFlow(
            queryType: String,
            type: String,
            twoFaType: String,
            hp: String,
            flow: String,
            oldNumber: String,
            callback: LegacyPluginBase<*>
                       )

    /**
     * Sends hp with the call request; sendCallOtp hits the same endpoint without a number.
     */
    fun sendCall(
            hp: String,
            twoFaType: String,
            callback: LegacyPluginBase<*>
                )

    /**
     * Uses the same send-call endpoint as sendCall but sends no hp field.
     */
    fun sendCallOtp(
            callback: LegacyPluginBase<*>,
            twoFaType: String
                   )

    /**
     * Change-data variant; type and twoFaType go to otp/send-call-changedata.
     */
    fun sendCallChangeOtp(
            type: String,
            twoFaType: String,
            callback: LegacyPluginBase<*>
                         )

    // SMS Operations
    fun sendSmsOtp(
            callback: LegacyPluginBase<*>,
            twoFaType: String
                  )

    /**
     * otpType is sent twice: sanitized as type and raw as 2fa_type.
     */
    fun sendSmsChangeOtp(
            callback: PhoneTokenCallback,
            otpType: String
                        )

    // WhatsApp Operations
    fun sendWhatsAppOtp(
            type: String,
            callback: WhatsAppVerificationCallback
                       )

    // Email Operations
    fun sendEmailOtp(
            callback: EmailResendCallback,
            type: String
                    )

    /**
     * Posts to the change-data email endpoint and expects a RequestChangeDataOtpDto back.
     */
    fun sendEmailChangeOtp(
            callback: EmailVerificationCallback,
            emailType: String
                          )

    /**
     * email and emailType are posted with the token as the key header.
     */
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
