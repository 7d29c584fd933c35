/*
 * Click handler that closes the transaction success screen: opened from asset detail it only
 * finishes; otherwise it first navigates to the destination resolved by an EarnNavigationContract,
 * passing the contract's JSON as the model, and then finishes.
 */
package app.earn.success

import android.view.View
import app.navigation2.NavigationHelper
import contract.EarnNavigationContract
import id.co.alrozo.feature.earn.ui.success.TransactionSuccessActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class SuccessCloseHandler(val activity: TransactionSuccessActivity) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        if (activity.fromAssetDetail) {
            activity.finish()
        } else {
            val contract = EarnNavigationContract("transaction_success", 1)
            NavigationHelper.navigateWithModel(
                activity,
                contract.getDestinationClass(false),
                contract.toJSON(),
                null
            )
            activity.finish()
        }
    }
}
