package push

/** The analytics and push provider base: [tracking.PushProvider]. */
typealias PushProvider = tracking.PushProvider

typealias CompletionCallback = tracking.CompletionCallback
