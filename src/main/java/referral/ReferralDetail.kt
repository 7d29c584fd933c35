package referral

/** The referral detail (referral/detail) as the mock account repository parses it: [app.config.ReferralDetailResponse]. */
typealias ReferralDetail = app.config.ReferralDetailResponse
