package app.environment

/** Which server the stored dynamic host points at; it picks the WebSocket URLs (see getWebSocketUrl). */
sealed class Environment {
    object ProductionEnvironment : Environment()

    object DemoEnvironment : Environment()

    /** Any other or no stored host. */
    object UnknownEnvironment : Environment()
}
