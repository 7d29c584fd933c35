package createaccount

/** The account screens' shared click handler (kind 2: the provider sign-up's toolbar back closes it): account.ui.ViewClickHandler. */
typealias BackNavigationListener = account.ui.ViewClickHandler
