package model

/** The same thing as [app.auth.model.LoginResponse], under the name this package's callers use. */
typealias LoginResponse = app.auth.model.LoginResponse
