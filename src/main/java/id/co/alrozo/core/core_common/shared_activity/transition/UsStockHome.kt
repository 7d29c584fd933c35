package id.co.alrozo.core.core_common.shared_activity.transition

import android.content.Context
import app.navigation2.NavigationHelper
import contract.UsStockDashboardNavigationContract

/**
 * Opens the US stock home screen, the destination of the US stock dashboard contract. The
 * transition screen calls it when the saved app mode is US stock.
 */
fun Context.openActivityUsStockHome() {
    NavigationHelper.startActivity(this, UsStockDashboardNavigationContract().getDestinationClass(false), null)
}
