package app.mock.engine

import app.context.FileStorage

class TradeHistoryLoader(private val body: String) : () -> String {

    override fun invoke(): String {
        val params = MockResponseHelper.parseParams(body)
        val status = params["status"]
        // Only status exactly closed selects the closed file; a missing status serves
        // history-trade.json. Its dates of late (MockEndpoints.recentStock), each order's and its trade activities'.
        val newest = if (status == "closed") MockEndpoints.CLOSED_ORDERS_NEWEST else MockEndpoints.OPEN_ORDERS_NEWEST
        return org.json.JSONObject(if (status == "closed")
            FileStorage.readAsset("history-trade-closed.json")
        else FileStorage.readAsset("history-trade.json")).apply {
            val orders = getJSONObject("data").getJSONArray("orders")
            (0 until orders.length()).map { MockEndpoints.recentStock(orders.getJSONObject(it), newest, "submitted_at", "filled_at", "canceled_at", "created_at", "expired_at") }
                .forEach { order -> order.optJSONArray("trade_activities")?.let { done -> (0 until done.length()).forEach { MockEndpoints.recentStock(done.getJSONObject(it), newest, "transaction_time") } } }
        }.toString()
    }
}
