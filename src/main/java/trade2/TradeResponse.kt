package trade2

import jc.b_2

/**
 * Both parts default to null and can each be absent independently of the other.
 */
data class TradeResponse(@b_2("selected_coin")
                         var selectedCoin : SelectedCoin? = null,
                         @b_2("depth")
                         var depth : OrderBookModel? = null
)
