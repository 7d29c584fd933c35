package app.data

/** The referral screens' use case is the registration AccountViewModel. */
typealias ReferralUseCase = app.account.registration.AccountViewModel
