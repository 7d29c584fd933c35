/*
 * Switches the withdrawal between username and address recipients. onStart picks username and
 * onStop picks address; each updates the address field hint and refreshes the form.
 */
package app.withdraw5

import app.listeners.LifecycleListener
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity
import id.co.alrozo.wd_coin.R
import viewbinding.WithdrawBinding

class RecipientTypeListener(
    private val binding: WithdrawBinding,
    private val activity: CoinWDStep1Activity
) : LifecycleListener {
    override fun onStart() {
        // methodWd is set before refreshForm runs. The watchers read it to decide whether to send
        // the label.
        activity.methodWd = "username"
        binding.etAddress.hint = activity.getString(R.string.coin_wd_form_address_recipient_hint_username)
        activity.refreshForm()
    }

    override fun onStop() {
        activity.methodWd = "address"
        binding.etAddress.hint = activity.getString(R.string.coin_wd_form_address_recipient_hint_address)
        activity.refreshForm()
    }
}
