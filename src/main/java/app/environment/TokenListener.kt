package app.environment

/**
 * Told by the private-socket token manager when its retry cooldown started, with the cooldown's
 * end in epoch milliseconds: the main client connects again once it has passed.
 */
class TokenListener(private val client: MarketWebSocket) : (Long) -> Unit {
    override fun invoke(untilMillis: Long) {
        client.reconnectAt(untilMillis)
    }
}
