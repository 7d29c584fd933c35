package ui.binding

/** The referral screen's binding ([bindings.ActivityReferralBinding], what ReferralActivity inflates), under the name its helpers cast to. */
typealias ReferralBinding = bindings.ActivityReferralBinding
