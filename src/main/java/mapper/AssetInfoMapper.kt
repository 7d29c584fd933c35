package mapper

import account.auth.VerifyPinEntity
import app.otp.VerifyPinDto

object AssetInfoMapper {
    /**
     * Converts VerifyPinDto to VerifyPinEntity, using defaults for missing values.
     *
     * @param dto The data transfer object, may be null
     * @param encryptedPin Optional PIN, empty when null
     * @param isPhoneNumberVerified Whether phone number is verified
     * @param defaultCountry Default country
     */
    fun create(
        dto: VerifyPinDto?,
        encryptedPin: String?,
        isPhoneNumberVerified: Boolean,
        defaultCountry: String?
    ): VerifyPinEntity {
        // A null dto gives false flags, an empty SDK key and the string "false" for
        // isResetBiometric. isBiometricEnabled and defaultCountry are passed through and may stay
        // null.
        return VerifyPinEntity(
            needVerify2FA = dto?.needVerify2FA ?: false,
            gauthEnabled = dto?.gauthEnabled ?: false,
            livenessSdkKey = dto?.livenessSdkKey ?: "",
            pin = encryptedPin ?: "",
            isPhoneNumberVerified = isPhoneNumberVerified,
            type = defaultCountry ?: "",
            isResetBiometric = dto?.isResetBiometric ?: "false",
            isBiometricEnabled = dto?.isBiometricEnabled
        )
    }
}
