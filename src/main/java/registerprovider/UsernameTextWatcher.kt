package registerprovider

/** The provider sign-up's name field (the typed name is saved and enables the button): [app.account.register.RegisterInputWatcher]. */
typealias UsernameTextWatcher = app.account.register.RegisterInputWatcher
