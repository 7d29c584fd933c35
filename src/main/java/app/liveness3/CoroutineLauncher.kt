package app.liveness3

/** Starts coroutines in a scope: [app.coroutine.CoroutineLauncher]. */
typealias CoroutineLauncher = app.coroutine.CoroutineLauncher
