package auth

/** The signed-in state of the app's user (isLoggedIn): the sign-in repository's. */
typealias UserSession = app.signin.SignInRepository
