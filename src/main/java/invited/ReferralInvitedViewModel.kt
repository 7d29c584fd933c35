package invited

/** The invited screen's view model, shared with its category fragment: [app.referral.invited.ReferralViewModel2]. */
typealias ReferralInvitedViewModel = app.referral.invited.ReferralViewModel2
