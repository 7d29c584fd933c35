package app.listeners2

/** What a spinner bottom sheet reports (a picked item or typed text): [listeners2.ResultCallback]. */
typealias ResultCallback<T> = listeners2.ResultCallback<T>
