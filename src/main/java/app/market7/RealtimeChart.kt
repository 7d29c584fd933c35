package app.market7

/**
 * Epoch, price and volume are all strings, defaulting to null.
 */
data class RealtimeChart (
    @jc.b_2("epoch") var epoch: String? = null,
    @jc.b_2("price") var price: String? = null,
    @jc.b_2("vol") var vol: String? = null
)
