package security

/**
 * The sign-up screen's auth provider (CreateAccountActivity builds it with the screen's data
 * source and itself), as the provider sign-up screen builds AuthUseCaseImpl.
 */
typealias SecurityProvider = app.auth2.AuthUseCaseImpl
