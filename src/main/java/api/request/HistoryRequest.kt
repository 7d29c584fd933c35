/*
 * Bundles history query parameters in a data class; only pair and offset must be passed, and every
 * other field defaults to null.
 */
package api.request

data class HistoryRequest(
    val pair: String?,
    val since: String? = null,
    val end: String? = null,
    val order: String? = null,
    val offset: Int,
    val count: Int? = null,
    val lastPair: String? = null,
    val lastTradeId: String? = null,
    val lastTradeTime: String? = null
)
