package app.listeners

/** What an agreement web view is given to hear about its end being reached: [app.network.OnBottomReachedListener]. */
typealias AgreementListener = app.network.OnBottomReachedListener
