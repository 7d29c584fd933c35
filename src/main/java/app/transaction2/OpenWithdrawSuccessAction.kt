/*
 * A no-argument action that opens the crypto withdrawal success screen by its class name, with
 * NEW_TASK and CLEAR_TOP flags and a purpose extra of withdraw_email_success.
 * TransactionStateObserver runs it after a Success result.
 */
package app.transaction2

import android.content.Intent
import id.co.alrozo.feature.fund.history.ui.idrtransaction.IdrTransactionDetailActivity
import kotlin.jvm.internal.Lambda
import app.navigation2.NavigationHelper

class OpenWithdrawSuccessAction(val activity: IdrTransactionDetailActivity) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        activity.run {
            NavigationHelper.startActivityWithFlags(
                activity,
                "id.co.alrozo.feature.fund.wd.coin.ui.wd_succeed.CryptoWithdrawalSuccessActivity",
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP,
                mapOf(
                    "purpose" to "withdraw_email_success"
                )
            )
        }
    }
}
