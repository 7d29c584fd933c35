package app.market.model

import java.io.Serializable
import jc.b_2

/**
 * Buy and sell sides default to empty lists and can be reassigned.
 */
data class OrderBookModel(
    @b_2("buy")
    var dataOpenOrderModelBuy: ArrayList<DataOpenOrderModel> = arrayListOf(),
    @b_2("sell")
    var dataOpenOrderModelSell: ArrayList<DataOpenOrderModel> = arrayListOf()
) : Serializable
