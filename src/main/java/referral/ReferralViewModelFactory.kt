package referral

/** The referral screen's view model factory ([app.referral.invited.ReferralViewModelFactory2]), under the name the screen builds it by. */
typealias ReferralViewModelFactory = app.referral.invited.ReferralViewModelFactory2
