/*
 * Holds two dependencies built from one Context, a PairsService and a ServiceCaller; each is
 * created lazily on first access and then reused.
 */
package widget

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.pairs.PairsService

class WidgetDependencies(private val context: Context) {
    val widgetRepo: PairsService by lazy {
        ApiClientFactory.createApiClient(context).b(PairsService::class.java)
    }

    val dataSource: ServiceCaller by lazy {
        ServiceCaller(context)
    }
}
