package market.socket

/**
 * Marks which of the two socket clients a client instance serves:
 *  - [MainClientConfig] for the main connection
 *  - [SecondaryClientConfig] for the per-screen connection
 *
 * See [MarketSocketManager.initMainClient] and
 * [MarketSocketManager.subscribeForActivity].
 */
sealed interface ActivityType {
    /** Main connection; the only one given a token manager. */
    object MainClientConfig : ActivityType
    /** Per-screen connection used for channel subscriptions. */
    object SecondaryClientConfig : ActivityType
}
