package referral

/**
 * The referral screen's observer of the agent flag ("true"/"false"): shows or hides the agent
 * views and the collected bonus, [app.referral.invited.UpdateAgentVisibilityAction].
 */
typealias ReferralDataObserver = app.referral.invited.UpdateAgentVisibilityAction
