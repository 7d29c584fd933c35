package app.listeners

/** Told by AppLifecycleObserver when the app first comes to the foreground and when its session has expired. */
interface SessionListener {
    fun onFirstStart()

    fun onSessionExpired()
}
