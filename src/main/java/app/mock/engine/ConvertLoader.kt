package app.mock.engine

import app.context.FileStorage
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

class ConvertLoader(private val param: String, private val body: String) : () -> String {

    override fun invoke(): String {
        val params = MockResponseHelper.parseParams(body)
        val pair = params["pair"]
        // An unknown or missing pair gets an inline status 2 body and no socket event.
        return when (pair) {
            "usdidr" -> {
                // Pushes a private socket event before returning: true for usdidr, false for
                // idrusd.
                RealtimeMockEngine.sendPrivateWs(MockEvent.ConversionUpdate(true))
                converted(FileStorage.readAsset("convert-usdidr.json"), "usdidr", params["amount"])
            }
            "idrusd" -> {
                RealtimeMockEngine.sendPrivateWs(MockEvent.ConversionUpdate(false))
                converted(FileStorage.readAsset("convert-idrusd.json"), "idrusd", params["amount"])
            }
            else -> """
{
  "status": 2,
  "request_id": "12345"
}
""".trimIndent()
        }
    }

    /**
     * The answer with the new conversion's id, the conversion kept under it at the rate of
     * conversion-rate.json (rupiah to dollars at its buy rate, cut to cents; dollars to rupiah at
     * its sell rate, cut to whole rupiah), as the form estimates it.
     */
    private fun converted(answer: String, pair: String, amount: String?): String {
        val rates = JSONObject(FileStorage.readAsset("conversion-rate.json")).getJSONObject("data").getJSONObject("conversion_rate_usd_idr")
        val rate = rates.getString(if (pair == "idrusd") "buy" else "sell")
        val from = BigDecimal(amount ?: "0")
        val to = if (pair == "idrusd") from.divide(BigDecimal(rate), 2, RoundingMode.DOWN) else from.multiply(BigDecimal(rate)).setScale(0, RoundingMode.DOWN)
        val id = "${900 + conversions.size}"
        val now = System.currentTimeMillis().toString()
        conversions[id] = JSONObject().put("internal_conversion_id", id).put("conversion_type", pair).put("conversion_rate", rate)
            .put("spread", "0").put("amount_to", to.toPlainString()).put("amount_from", amount).put("asset_from", pair.take(3))
            .put("asset_to", pair.drop(3)).put("updated_at", now).put("submit_time", now).put("conversion_fee", "0")
            .put("success_time", now).put("status", "SUCCESS")
        return JSONObject(answer).apply { getJSONObject("data").put("internal_conversion_id", id) }.toString()
    }

    companion object {
        /** The conversions sent in this process, by their internal id (ConversionHistoryLoader answers their status). */
        val conversions: MutableMap<String?, JSONObject> = java.util.Collections.synchronizedMap(mutableMapOf())
    }
}
