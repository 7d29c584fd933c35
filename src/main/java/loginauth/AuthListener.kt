package loginauth

/** Told the outcome of a login through AuthUseCase: [app.auth.domain.AuthListener]. */
typealias AuthListener = app.auth.domain.AuthListener
