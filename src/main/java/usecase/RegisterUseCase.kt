package usecase

/**
 * The sign-up screen's use case (CreateAccountActivity builds it with its security provider and
 * account repository and hands it to CreateAccountViewModelFactory): the registration form model.
 */
typealias RegisterUseCase = app.account.registration.RegistrationViewModel
