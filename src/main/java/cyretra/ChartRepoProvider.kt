/*
 * Creates the Retrofit SaveChartApi implementation from a client built for the controller's
 * context. ChartController runs it once, through lazy.
 */
package cyretra

import app.background.ApiClientFactory
import savechart.api.SaveChartApi

class ChartRepoProvider(private val controller: ChartController) : () -> SaveChartApi {

    override fun invoke(): SaveChartApi {
        val client = ApiClientFactory.client
        val retrofit2 = ApiClientFactory.createClient(controller.context)
        return retrofit2.create(
            SaveChartApi::class.java
        )
    }
}
