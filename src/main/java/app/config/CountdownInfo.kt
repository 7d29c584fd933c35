package app.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One verification option of a config group (sms, whatsapp, citcall, email, gauth): its retry
 * limit, OTP length, resend countdown in seconds and the prefixes its fragment shows and sends.
 * Each fragment reads the same values under its own names; those are the getters below.
 */
data class CountdownInfo(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("active")
    var activeFlag: String? = null,
    @SerializedName("retry_limit")
    var retryLimit: String? = null,
    @SerializedName("otp_length")
    var otpLength: String? = null,
    @SerializedName("countdown")
    var countdown: String? = null,
    @SerializedName("menu")
    var menu: String? = null,
    @SerializedName("key_prefix")
    var keyPrefix: String? = null,
    @SerializedName("gauth_key")
    var gauthKey: String? = null,
    @SerializedName("user_hint")
    var userHint: String? = null
) : Serializable {
    val maxAttempts: String? get() = retryLimit
    val inputItemCount: String? get() = otpLength
    val codeLength: String? get() = otpLength
    val cooldownSeconds: String? get() = countdown
    val timeoutSeconds: String? get() = countdown
    val prefix: String? get() = menu
    val prefixText: String? get() = menu
    val keyBase: String? get() = keyPrefix
    val channelName: String? get() = keyPrefix
    val channel: String? get() = keyPrefix
}
