/*
 * Decides what choosing a withdraw method item does. With no type it opens the account detail
 * screen through the activity's result launcher. With a type it hands the item back to the caller
 * as an OK result and closes the screen.
 */
package app.feature.withdraw

import android.app.Activity
import android.content.Intent
import app.util.runIfAlive
import withdraw3.WithdrawMethodItemModel
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawAccountDetailActivity
import id.co.alrozo.feature.fund.wd.idr.ui.method_item.WithdrawMethodItemActivity

class SelectMethodItemHandler(
    private val type: String?,
    private val activity: WithdrawMethodItemActivity,
    private val label: String?
) : (WithdrawMethodItemModel) -> Unit {

    override fun invoke(methodItem: WithdrawMethodItemModel) {
        // An empty type counts as none; nothing launches if the context is null.
        if (type.isNullOrEmpty()) activity.runIfAlive {
            activity.context?.let {
                activity.resultWithdrawMethodItemLauncher.launch(
                    Intent(
                        it, WithdrawAccountDetailActivity::class.java
                    ).apply {
                        putExtra("key_method_payment", methodItem)
                        putExtra("key_type", label)
                    }
                )
            }
        }
        else activity.apply {
            val methodItemIntent = Intent().apply {
                // This key differs from the "key_method_payment" key the detail screen gets.
                putExtra("method_item", methodItem)
            }
            setResult(Activity.RESULT_OK, methodItemIntent)
            finish()
        }
    }
}
