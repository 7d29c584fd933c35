package app.usecase

/**
 * The referral use case the reward screen's factory takes: the account view model, which loads
 * the referral, down-line and commission results.
 */
typealias NavigationUseCase = app.account.registration.AccountViewModel
