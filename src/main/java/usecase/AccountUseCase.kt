package usecase

/** The referral screen's use case (referral, downline and commission requests), under the name it builds it by. */
typealias AccountUseCase = app.account.registration.AccountViewModel
