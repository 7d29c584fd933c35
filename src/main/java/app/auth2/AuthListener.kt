package app.auth2

/** The registration screens hand AuthUseCase this same login listener. */
typealias AuthListener = app.auth.domain.AuthListener
