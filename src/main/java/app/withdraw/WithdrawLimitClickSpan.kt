/*
 * When the limit link is tapped, opens the dialog from showFailedLoadPageDialog with the
 * "add_wd_limit" value from the general config.
 */
package app.withdraw

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import app.feature.GeneralUseCase
import helpers.showFailedLoadPageDialog
import id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity

class WithdrawLimitClickSpan(
    private val activity: WithdrawActivity,
    private val context: Context
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // The config entries are turned into a key-to-value map. A missing config or a missing key
        // passes an empty string.
        val config = GeneralUseCase.getConfig(context)?.configList?.associate { entry ->
            entry.key to entry.value
        }
        context.showFailedLoadPageDialog(
            activity.supportFragmentManager,
            config?.get("add_wd_limit") ?: ""
        )
    }
}
