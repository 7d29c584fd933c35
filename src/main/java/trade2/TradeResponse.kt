/*
 * Top-level reply pairing the selected coin's details with order-book depth; either may be null.
 */
package trade2

import com.google.gson.annotations.SerializedName

data class TradeResponse(@SerializedName("selected_coin")
                         var selectedCoin : SelectedCoin? = null,
                         @SerializedName("depth")
                         var depth : OrderBookModel? = null
)
