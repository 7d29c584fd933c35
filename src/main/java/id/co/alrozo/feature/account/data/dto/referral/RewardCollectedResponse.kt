package id.co.alrozo.feature.account.data.dto.referral

/** The collected-reward entry of the referral commission response, under this package's name. */
typealias RewardCollectedResponse = app.referral.RewardCollectedResponse
