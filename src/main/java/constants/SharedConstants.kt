package constants

/** The referral screens' shared limits, under the name the invited list reads them by. */
typealias SharedConstants = app.constants.AppConstants
