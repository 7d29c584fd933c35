/*
 * Shows a message as a toast on the activity's context; when that context is null the message is
 * dropped silently.
 */
package app.deposit.methodlist

import id.co.alrozo.feature.wallet_idr.ui.deposit.method_list.DepositMethodListActivity
import kotlin.jvm.internal.Lambda
import toast.ToastHelper

class ShowMessageAction(private val activity: DepositMethodListActivity, private val message: String) : Lambda<Unit>(
    0), Function0<Unit> {
        override fun invoke() {
            activity.context?.let { ctx ->
                ToastHelper.showToast(ctx, message, 102)
            }
        }
    }
