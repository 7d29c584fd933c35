/*
 * Supplies ChartController's lazy chartClient with a ServiceCaller built on the controller's
 * context.
 */
package cyretra

import app.background.ServiceCaller

class ChartClientFactory(private val controller: ChartController) : () -> ServiceCaller {

    override fun invoke(): ServiceCaller {
        return ServiceCaller(controller.context)
    }
}
