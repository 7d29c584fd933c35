/*
 * Reacts to a period-share value by opening the share sheet with false as the last setShareData
 * argument. Up to Android 9 it first asks for storage permission through Dexter, with a
 * PeriodReturnAction as the callback. From Android 10 it opens the sheet directly.
 */
package app.portfolio.ui

import android.content.Context
import android.os.Build
import com.karumi.dexter.Dexter
import id.co.alrozo.feature.fund.portfolio.ui.PortfolioActivity
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import app.listeners.ValueListener
import permission.PermissionCheckListener
import permission.PermissionChecker
import permission.PermissionInfo
import portfolio3.PortfolioPeriodShare
import ui.share.ShareBottomSheet
import util.runIfAlive

class ReceiptPermissionCallback(private val activity: PortfolioActivity) : 
    ValueListener
{
    override fun onValue(result: Any?) {
        // A null result does nothing; any other value must be a PortfolioPeriodShare, or the cast
        // throws.
        if (result != null) {
            val share = result as PortfolioPeriodShare
            // Storage permission is only requested up to Android 9
            if (Build.VERSION.SDK_INT <= 28) {
                val permissionInfo = PermissionInfo.Storage.Legacy(activity)
                val callback = PeriodReturnAction(activity, share)
                val reference: Reference<*> = WeakReference(permissionInfo.context)
                // The callback is also kept in the static PermissionChecker.callback, so a later
                // request replaces it.
                PermissionChecker.callback = callback
                Dexter.withContext(reference.get() as Context?).withPermissions(permissionInfo.permissions)
                    .withListener(PermissionCheckListener(callback, permissionInfo))
                    .check()
            } else {
                val dialog = ShareBottomSheet()
                dialog.setShareData(ArrayList(activity.assetAllocationList.filterNotNull()), share.returnDay, share.percentage, share.periodDescription, false)
                activity.runIfAlive(ShowPortfolioDialogTask(dialog, activity))
            }
        }
    }
}
