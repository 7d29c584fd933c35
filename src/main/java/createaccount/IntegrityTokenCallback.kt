package createaccount

/**
 * The sign-up screen's Play Integrity callback for one nonce: app.account.register's
 * IntegrityVerdictListener(activity, requestId) is that callback (it sends the verdict token with
 * the request id and retries the token request up to three times).
 */
typealias IntegrityTokenCallback = app.account.register.IntegrityVerdictListener
