/*
 * Sends the URL's order id as a cancel event on the private socket, then answers the fixed cancel
 * fixture.
 */
package app.mock.engine

import app.context.FileStorage

class CancelMarketOrderResponse(
   val endpoint : String
) : () -> String {
    override fun invoke(): String {
       val urlPath = java.net.URL(endpoint).path
       // Split on '/', /api/v1/orders/cancel/{id} gives {id} as segment 5; a shorter path sends no
       // event.
       val mockId = MockEndpoints.pathSegment(5, urlPath ?: "")

       // Eksekusi ke realtime engine
       if (mockId != null) {
           val cleanOrderId = mockId.replace("%23", "#")
           RealtimeMockEngine.sendPrivateWs(
               MockEvent.CancelMarketOrder(
                   orderId = cleanOrderId
               )
           )
       }

       return FileStorage.readAsset("stock-cancel-market.json")
    }
}
