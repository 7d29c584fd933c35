/*
 * Opens the DCA detail screen from the success activity. It uses the activity's dcaId, or 0 when
 * that is null, in a DcaDetailNavigationContract serialized to JSON.
 */
package app.dca.setup

import android.view.View
import app.navigation2.NavigationHelper
import contract.DcaDetailNavigationContract
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.DcaSuccessActivity

class DcaSuccessDetailAction(private val activity: DcaSuccessActivity) : (View) -> Unit {
    override fun invoke(view: View): Unit = with(activity) {
        val contract = DcaDetailNavigationContract(dcaId ?: 0)
        NavigationHelper.navigateWithModel(
            this,
            contract.getDestinationClass(true),
            contract.toJSON(),
            null
        )
    }
}
