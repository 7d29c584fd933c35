/*
 * Holds six details of a stock order as strings and copies them verbatim into ma_stock_ keys, so
 * orderDate and orderPrice reach the map exactly as the caller formatted them.
 */
package analytics.params

class StockOrderParams (
    var stockSymbol: String,
    var orderId: String,
    var orderDate: String,
    var orderType: String,
    var orderPrice: String,
    var orderAmountShares: String
) : BaseParams(){

    override fun toMap(): HashMap<String, Any?> {
        params["ma_stock_symbol"] = stockSymbol
        params["ma_stock_order_id"] = orderId
        params["ma_stock_order_date"] = orderDate
        params["ma_stock_order_type"] = orderType
        params["ma_stock_order_price"] = orderPrice
        params["ma_stock_order_amount_shares"] = orderAmountShares
        return params
    }
}
