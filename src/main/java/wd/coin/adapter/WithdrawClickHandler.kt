package wd.coin.adapter

import android.view.View
import app.listeners.LifecycleListener
import app.ui.search.BottomSheetDialogs
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity
import viewbinding.WithdrawBinding

/**
 * The coin withdraw form's clicks by [kind]: 1 is the withdraw-method field, which asks how to
 * withdraw (to a username or to an address) and lays the form out again for the chosen method.
 */
@Suppress("UNUSED_PARAMETER")
class WithdrawClickHandler(
    private val kind: Int,
    private val activity: CoinWDStep1Activity,
    binding: WithdrawBinding
) : View.OnClickListener {
    override fun onClick(view: View?) {
        BottomSheetDialogs.show(activity, object : LifecycleListener {
            override fun onStart() = choose("username")

            override fun onStop() = choose("address")
        })
    }

    private fun choose(method: String) {
        activity.methodWd = method
        activity.refreshForm()
    }
}
