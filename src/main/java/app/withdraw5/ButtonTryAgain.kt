package app.withdraw5

/** The load-failed dialog's "try again" action: it reruns the withdraw config check. */
typealias ButtonTryAgain = ViewModelRefreshListener
