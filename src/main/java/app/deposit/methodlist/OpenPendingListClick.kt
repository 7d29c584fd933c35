/*
 * Opens the pending deposit list when clicked. The clicked view is ignored, and the screen is
 * started through pendingResultLauncher so its result returns to the method list activity.
 */
package app.deposit.methodlist

import android.content.Intent
import android.view.View
import id.co.alrozo.feature.wallet_idr.ui.deposit.method_list.DepositMethodListActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list.DepositPendingListActivity
import kotlin.jvm.internal.Lambda

class OpenPendingListClick(private val activity: DepositMethodListActivity) : Lambda<Unit>(1),
    Function1<View, Unit> {
        override fun invoke(view: View) {
            val intent = Intent(activity.context, DepositPendingListActivity::class.java)
            activity.pendingResultLauncher.launch(intent, null)
        }
}
