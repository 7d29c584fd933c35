package app.referral

import jc.b_2

/**
 * Every field is a nullable string, including dates, volume and yes/no flags, so callers must
 * convert them.
 */
data class ReferralInvitedModel(
    @b_2("referral_id")
    val referralId: String? = null,
    @b_2("status")
    val status: String? = null,
    @b_2("registration_date")
    val registrationDate: String? = null,
    @b_2("volume_trading")
    val volumeTrading: String? = null,
    @b_2("is_verified_account")
    val isVerifiedAccount: String? = null,
    @b_2("has_user_traded_crypto")
    val hasUserTradedCrypto: String? = null
)
