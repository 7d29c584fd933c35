package security

/** The same thing as [app.account.registration.RegisterCallback], under the name this package's callers use. */
typealias RegisterCallback = app.account.registration.RegisterCallback
