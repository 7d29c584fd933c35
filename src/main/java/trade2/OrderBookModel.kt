package trade2

import jc.b_2

/**
 * Both sides default to empty lists, never null, and are read-only through this type.
 */
data class OrderBookModel(@b_2("buy")
                          var dataOpenOrderModelBuy: List<DataOpenOrderModel> = arrayListOf(),
                          @b_2("sell")
                          var dataOpenOrderModelSell: List<DataOpenOrderModel> = arrayListOf())
