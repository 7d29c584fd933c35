/*
 * Answers a stock KYC submission by param: 400 returns an inline invalid-marriage-status error,
 * while 200 and every other value push a KYC status update and serve stock-kyc.json.
 */
package app.mock.engine

import app.context.FileStorage

class StockKycLoader(private val param: String) : () -> String {

    override fun invoke(): String {
        return when (param) {
            "200" -> {
                //simulate realtime status kyc/berkas
                RealtimeMockEngine.sendPrivateWs(MockEvent.KycStatusUpdate)
                FileStorage.readAsset("stock-kyc.json")
            }
            "400" -> {
                """
{
  "status": 0,
  "request_id": "12345",
  "error_code": "invalid_request",
  "error": "invalid marriage status"
}
""".trimIndent()
            }
            //simulate realtime status kyc/berkas
            else -> {
                // As in the 200 case, the private websocket push is sent before the fixture is
                // read and returned.
                RealtimeMockEngine.sendPrivateWs(MockEvent.KycStatusUpdate)
                FileStorage.readAsset("stock-kyc.json")
            }
        }
    }
}
