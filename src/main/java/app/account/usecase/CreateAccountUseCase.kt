package app.account.usecase

import app.account.registration.RegistrationViewModel

/**
 * The create-account use case is the registration form model: it holds the form's fields and
 * checks and sends the pre-register (verdict) and two-factor requests. CreateAccountViewModel
 * takes it under this name.
 */
typealias CreateAccountUseCase = RegistrationViewModel
