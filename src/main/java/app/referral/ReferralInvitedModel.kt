/*
 * Describes one invited referral: its id, status, registration date, trading volume and two yes/no
 * style flags. All values stay nullable strings, so callers must parse them and check them for
 * null.
 */
package app.referral

import com.google.gson.annotations.SerializedName

data class ReferralInvitedModel(
    @SerializedName("referral_id")
    val referralId: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("registration_date")
    val registrationDate: String? = null,
    @SerializedName("volume_trading")
    val volumeTrading: String? = null,
    @SerializedName("is_verified_account")
    val isVerifiedAccount: String? = null,
    @SerializedName("has_user_traded_crypto")
    val hasUserTradedCrypto: String? = null
)
