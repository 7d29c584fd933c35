package app.mock.engine

import app.context.FileStorage

class TradeHistoryLoader(private val body: String) : () -> String {

    override fun invoke(): String {
        val params = MockResponseHelper.parseParams(body)
        val status = params["status"]
        // Only status exactly closed selects the closed file; a missing status serves
        // history-trade.json.
        return if (status == "closed")
            FileStorage.readAsset("history-trade-closed.json")
        else FileStorage.readAsset("history-trade.json")
    }
}
