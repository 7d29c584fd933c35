/*
 * Lists ten verification choices, including three that pair a method with GAUTH.
 */
package app.common.viewmodel

enum class VerificationOption {
    PHONE_OR_GAUTH,
    WHATSAPP_OR_GAUTH,
    SMS_OR_GAUTH,
    PHONE,
    CITCALL,
    WHATSAPP,
    SMS,
    GAUTH,
    EMAIL,
    BIOMETRIC
}
