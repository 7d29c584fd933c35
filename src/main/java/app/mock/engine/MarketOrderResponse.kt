package app.mock.engine

import app.context.FileStorage
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

class MarketOrderResponse(
   val param : String,
   val body : String
) : () -> String {
    override fun invoke(): String {
        val body = body
        val params = MockEndpoints.parseParams(body)
        val side   = params["side"]
        val symbol = params["symbol"] ?: "AAPL"
        val fileName = if (side == "buy") {
            "stock-orders-market-buy.json"
        } else if (side == "sell") {
            "stock-orders-market-sell.json"
        } else {
            "stock-orders-market.json"
        }
        if(side == "buy"){
            val amount = params["notional"] ?: "10"
            RealtimeMockEngine.sendPrivateWs(
                MockEvent.MarketOrder(
                    symbol,      // <--- WAJIB ISI SIMBOL DARI JSON
                    amount,
                    true
                )
            )
        }else if(side == "sell"){
            val quantity = params["qty"] ?: "1"
            RealtimeMockEngine.sendPrivateWs(
                MockEvent.MarketOrder(
                    symbol,      // <--- WAJIB ISI SIMBOL DARI JSON
                    quantity,
                    false
                )
            )
        }
        return FileStorage.readAsset(fileName)
    }

    companion object {
        /** The orders placed in this process, newest first: the order routes (api/v1/orders) list and give them, a cancel closes them. */
        val orders: MutableList<JSONObject> = java.util.Collections.synchronizedList(mutableListOf())

        /**
         * The answer under the order's own id (its request_id, by which the result screen finds the order), the order kept,
         * open (accepted) until a cancel closes it: the stock, side and amount sent (a buy's notional, a sell's qty at
         * asset.json's price), less the trade config's fee as the confirmation works it out.
         */
        fun placed(answer: String, body: String): String {
            val params = MockEndpoints.parseParams(body)
            val side = params["side"]
            val symbol = params["symbol"] ?: "AAPL"
            val assets = JSONObject(FileStorage.readAsset("asset.json")).getJSONObject("data").getJSONArray("assets")
            val stock = (0 until assets.length()).map { assets.getJSONObject(it) }.firstOrNull { it.getString("symbol") == symbol }
            if (side != "buy" && side != "sell" || stock == null) return answer
            val id = "${900 + orders.size}"
            val rate = BigDecimal(JSONObject(FileStorage.readAsset("stock-trade-config.json")).getJSONObject("data").getJSONObject("order_info").getString("fee"))
            val gross = if (side == "buy") BigDecimal(params["notional"]) else BigDecimal(params["qty"]) * BigDecimal(stock.getString("current_price"))
            val fee = (if (side == "buy") gross.divide(BigDecimal.ONE + rate, 10, RoundingMode.DOWN) else gross).multiply(rate).setScale(2, RoundingMode.DOWN).max(BigDecimal("0.01"))
            orders.add(0, JSONObject().put("id", id).put("client_order_id", id).put("symbol", symbol).put("side", side).put("status", "accepted")
                .put(if (side == "buy") "notional" else "qty", params[if (side == "buy") "notional" else "qty"]).put("filled_qty", "0").put("created_at", now()).put("submitted_at", now())
                .put("order_method", if (side == "buy") "Market Order - Beli" else "Market Order - Jual").put("service_fee", fee.stripTrailingZeros().toPlainString())
                .put("purchase_amount", (gross - fee).stripTrailingZeros().toPlainString()).put("purchase_amount_before_tax", gross.stripTrailingZeros().toPlainString())
                .put("asset", JSONObject().put("symbol", symbol).put("name", stock.getString("name"))).put("time_in_force", "day"))
            return JSONObject(answer).put("request_id", id).toString()
        }

        /**
         * Closes the open orders placed here that the cancel's path names (api/v1/orders/cancel/{id}), or all of them when it names none;
         * history-trade.json's open orders it names are kept here too, closed, so that the order routes list them closed from then on.
         * An order closed with nothing filled has no average price, fee, amount or paid (0), as history-trade-closed.json's cancel.
         */
        fun cancel(url: String) {
            val id = MockEndpoints.pathSegment(5, java.net.URL(url).path)?.replace("%23", "#")
            val open = JSONObject(TradeHistoryLoader("status=open")()).getJSONObject("data").getJSONArray("orders")
            val closed = { order: JSONObject -> order.put("status", "canceled").put("canceled_at", now()).apply {
                if ((optString("filled_qty").toBigDecimalOrNull()?.signum() ?: 0) == 0) listOf("filled_avg_price", "service_fee", "purchase_amount", "purchase_amount_before_tax").forEach { put(it, "0") } } }
            (0 until open.length()).map { open.getJSONObject(it) }.filter { row -> (id == null || row.getString("client_order_id") == id) && orders.none { it.getString("id") == row.getString("id") } }
                .forEach { orders.add(0, closed(it)) }
            orders.filter { it.getString("status") == "accepted" && (id == null || it.getString("client_order_id") == id) }
                .forEach { closed(it) }
        }

        /** Now, as the order screens parse an order's times (microseconds, UTC). */
        fun now(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000000Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
    }
}
