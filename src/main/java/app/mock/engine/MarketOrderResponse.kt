package app.mock.engine

import app.context.FileStorage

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
}
