/*
 * Handles the submit button. When both activity.useNewFlow and the cached new_wd_coin_flow flag
 * are on, it builds a withdraw request from the form and sends it for confirmation; otherwise it
 * moves on to step two. The request carries either the address or the username from etAddress,
 * never both.
 */
package app.withdraw5

import android.view.View
import app.feature.FeatureStatusCache
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity
import app.withdraw.model.WithdrawCoinDataFieldRequestBody
import app.withdraw.model.WithdrawCoinRequestBody
import app.withdraw5.ConfirmRequestCallback as WithdrawConfirmationCallback
import viewbinding.WithdrawBinding

class SubmitClickHandler(private val activity: CoinWDStep1Activity) : (View) -> Unit {
    override fun invoke(view: View) {
        // Read from FeatureStatusCache with a null first argument; both this flag and
        // activity.useNewFlow must be true for the request path.
        val isNewFlow =  FeatureStatusCache.getFlag(null,"new_wd_coin_flow")

        if(activity.useNewFlow && isNewFlow){
            // etAddress holds either an address or a username depending on methodWd. The unused field is
            // sent as "".
            val address = when {
                activity.methodWd == "address" ->
                    (activity.binding as WithdrawBinding).etAddress.text.toString().trim()
                else -> ""
            }

            // Example: methodWd "username" with text " user1 " gives username "user1" and address
            // "".
            val username = when {
                activity.methodWd == "username" ->
                    (activity.binding as WithdrawBinding).etAddress.text.toString().trim()
                else -> ""
            }

            // A username withdrawal sends "" for the memo even if one was typed.
            val memo = when {
                activity.methodWd == "address" && activity.memoRequired == true ->
                    (activity.binding as WithdrawBinding).etMemo.text.toString().trim()
                else -> ""
            }

            // The amount is sent as trimmed text rather than as a parsed number.
            val amount = (activity.binding as WithdrawBinding).etAmount.text.toString().trim()

            val viewModel = activity.viewModel

            val body = WithdrawCoinRequestBody(
                WithdrawCoinDataFieldRequestBody(
                    activity.coinName ?: "",
                    address,
                    memo,
                    activity.networkId ?: "",
                    amount,
                    username
                )
            )

            // A null coin name or network id is sent as "". The reply goes to
            // ConfirmRequestCallback, which is built with the view model.
            viewModel.repository.confirmation(body, WithdrawConfirmationCallback(viewModel))
        } else activity.navigateToStep2()
    }
}
