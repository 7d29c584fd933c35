package usecase

/**
 * The create-account use case under the name the provider sign-up screen builds it by
 * (RegisterProviderAdditionalDataActivity): the registration form model.
 */
typealias CreateAccountUseCase = app.account.registration.RegistrationViewModel
