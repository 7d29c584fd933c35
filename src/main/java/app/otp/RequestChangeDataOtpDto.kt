/*
 * Gson request body for a change-data OTP, carrying the OTP receiver, a token list serialized
 * under "token", and a session-expired flag. Equality and hash cover all three fields, and a null
 * receiver or list hashes as 0.
 */
package app.otp

import com.google.gson.annotations.SerializedName

class RequestChangeDataOtpDto(
    @SerializedName("otp_receiver")
    private val otpReceiver: String? = null,
    @SerializedName("token")
    private val citcallToken: ArrayList<String>? = null,
    @SerializedName("is_session_expired") val isSessionExpired: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestChangeDataOtpDto) return false

        if (otpReceiver != other.otpReceiver) return false
        if (isSessionExpired != other.isSessionExpired) return false
        return citcallToken == other.citcallToken
    }

    override fun hashCode(): Int {
        var result = otpReceiver?.hashCode() ?: 0
        // Example: a null receiver with true gives 31*0+1 = 1; a null token list then makes the
        // result 31.
        result = 31 * result + (if (isSessionExpired) 1 else 0)
        result = 31 * result + (citcallToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RequestChangeDataOTPDto(otp_receiver=$otpReceiver, is_session_expired=$isSessionExpired, citcallToken=$citcallToken)"
    }


}
