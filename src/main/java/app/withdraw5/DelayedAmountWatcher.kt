/*
 * Schedules a SubmitWithdrawRunnable 1.5 seconds after an amount edit when an address has been
 * entered, and validates the form on every edit. One main-looper Handler and one stored runnable
 * are shared across calls. A later edit therefore removes the earlier pending post before posting
 * again.
 */
package app.withdraw5

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity
import viewbinding.WithdrawBinding

class DelayedAmountWatcher(
    private val binding: WithdrawBinding,
    private val activity: CoinWDStep1Activity,
) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    private val handler = Handler(Looper.getMainLooper())
    private var pendingRunnable: Runnable? = null

    override fun afterTextChanged(editable: Editable?) {

        // Cancel old runnable
       if (pendingRunnable != null) {
           // The runnable is created on the first edit and reused afterwards. removeCallbacks only
           // drops posts that are still waiting.
           handler.removeCallbacks(pendingRunnable!!)
       } else {
           pendingRunnable = SubmitWithdrawRunnable(binding, activity)
       }
        if (!binding.etAddress.text.isNullOrBlank()){
            // With a blank address nothing is posted, even though any earlier post was already
            // removed above.
            handler.postDelayed(pendingRunnable!!, 1500)
        }

        activity.viewModel.validateForm(
            activity.amount ?: 0.0,
            when {
                binding.etAmount.text.isEmpty() -> 0.0
                else -> binding.etAmount.text.toString().toDoubleOrNull() ?: 0.0
            },
            activity.minWd ?: 0.0,
            activity.limitWd ?: 0.0,
            if(activity.methodWd == "address") binding.etLabelAddressCrypto.text.toString().trim() else null,
            binding.etAddress.text.toString(),
            activity.networkId,
            if(activity.memoRequired == true) binding.etMemo.text.toString().trim() else null,
        )
    }
}
