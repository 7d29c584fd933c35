package registerprovider

/** The same thing as [app.account.register.UsernameTextWatcher], under the name this package's callers use. */
typealias UsernameTextWatcher = app.account.register.UsernameTextWatcher
