/*
 * Click handler that opens the history detail screen, passing the activity's internal conversion
 * id as JSON through the navigation contract.
 */
package app.conversion.result

import android.view.View
import app.navigation2.NavigationHelper
import contract.UsStockHistoryDetailNavigationContract
import id.co.alrozo.usstock.conversion.ui.conversion.result.ConversionResultActivity

class HistoryDetailClickHandler(private val activity: ConversionResultActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // A null id is sent as an empty string, so navigation still happens.
        val contractModel = UsStockHistoryDetailNavigationContract(id = activity.internalConversionId ?: "")
        NavigationHelper.navigateTo(activity, contractModel.getDestinationClass(isNewOrb = true), contractModel.toJSON(), null)
    }
}
