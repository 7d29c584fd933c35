/*
 * Holds two lists of price levels read from keys buy and sell; each becomes an empty list when
 * absent.
 */
package trade2

import com.google.gson.annotations.SerializedName

data class OrderBookModel(@SerializedName("buy")
                          var dataOpenOrderModelBuy: List<DataOpenOrderModel> = arrayListOf(),
                          @SerializedName("sell")
                          var dataOpenOrderModelSell: List<DataOpenOrderModel> = arrayListOf())
