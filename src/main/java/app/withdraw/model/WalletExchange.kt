package app.withdraw.model

import jc.b_2

/**
 * Both fields default to null, so WalletExchange() builds an empty entry.
 */
data class WalletExchange(
    @b_2("id")
    var id: String ?= null,
    @b_2("name")
    var name: String ?= null,
) {
    /** The same values under the names the exchange picker reads them by. */
    val exchangeId: String?
        get() = id

    val exchangeName: String?
        get() = name
}
