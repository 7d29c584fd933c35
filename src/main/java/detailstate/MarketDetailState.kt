package detailstate

/** The pro market detail's screen state as its view model seeds it (MarketDetailState(0): the initial state). */
data class MarketDetailState(val state: Int)
