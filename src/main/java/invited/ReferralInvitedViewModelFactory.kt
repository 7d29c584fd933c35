package invited

/** The factory of [ReferralInvitedViewModel]: [app.referral.invited.ReferralViewModelFactory3]. */
typealias ReferralInvitedViewModelFactory = app.referral.invited.ReferralViewModelFactory3
