package app.account.data

import app.account.registration.RegistrationViewModel

/** The create-account use case's implementation, under the name CreateAccountViewModelFactory takes. */
typealias CreateAccountUseCaseImpl = RegistrationViewModel
