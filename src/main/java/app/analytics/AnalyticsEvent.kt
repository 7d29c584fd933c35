package app.analytics

/** Names of the events recorded through [Analytics.track]. */
object AnalyticsEvent {
    const val kycSubmitted = "ma_kyc_submitted"
}
