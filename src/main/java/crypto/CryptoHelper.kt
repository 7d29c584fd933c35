package crypto

/**
 * The sign-up screen's data source, built with the screen's context and handed to its security
 * provider (app.auth2.AuthUseCaseImpl): app.auth.data.AuthDataSource, the auth requests' source.
 */
typealias CryptoHelper = app.auth.data.AuthDataSource
