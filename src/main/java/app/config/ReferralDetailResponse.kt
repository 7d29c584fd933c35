package app.config

/** The body of referral/detail: the referral page's texts and code, as [DiffCallback] reads them. */
typealias ReferralDetailResponse = DiffCallback
