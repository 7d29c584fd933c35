package app.provider

/**
 * The create-account use case, under the name the provider sign-up factory takes it by
 * (RegisterProviderAdditionalDataActivity passes a CreateAccountUseCase).
 */
typealias ProviderRepository = usecase.CreateAccountUseCase
