/*
 * Fills the deposit screen from a deposit config when invoked as a no-argument function. It shows
 * the network name, toggles the memo row, and chooses which warning views to show from which of
 * the three warning messages are present. It then fills the coin-rule list. The fragment's
 * binding, memo and extraText are shared state; the fragment must already hold a
 * DepositLayoutBinding.
 */
package coin.deposit.ui

import android.view.View
import app.fund.views.DepositLayoutBinding
import app.wallet.DepositConfig
import fund.pro.wallet2.CoinRuleAdapter
import fund.pro.wallet2.WarningMessageAdapter
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.TaldaToProFragment

class DepositInfoBinder(
    private val fragment: TaldaToProFragment,
    private val depositInfo: DepositConfig?
) : () -> Unit {
    override fun invoke() {
        (fragment.binding!! as DepositLayoutBinding).apply {
            tvNetwork.text = fragment.selectedNetwork

            // With a null config, only the network text is set; the memo, warning and rule views
            // keep whatever they showed before.
            depositInfo?.let {
                // The == true test treats a null flag as "not required".
                if (it.isMemoRequired == true) {
                    llMemo.visibility = View.VISIBLE
                    tvMemoLabel.text = it.memoFieldName
                    tvMemo.text = it.memoFieldValue
                    // fragment.memo is written only in this branch, so when no memo is required it
                    // keeps its earlier value.
                    fragment.memo = it.memoFieldValue
                } else {
                    llMemo.visibility = View.GONE
                }

                // When warning is null, none of the warning views change. Each return@let below
                // leaves only this inner lambda, so the rule list after it is still filled in
                // every case.
                it.warning?.let { warning ->

                    if (warning.message1?.isNotEmpty() == true && warning.message2.isNullOrEmpty() && warning.message3.isNullOrEmpty()) {
                        clWarning.visibility = View.VISIBLE
                        tvWarningMessage.visibility = View.VISIBLE
                        tvExtraInfo.visibility = View.GONE
                        rvWarningMessage.visibility = View.GONE

                        tvWarningMessage.text = warning.message1

                        return@let
                    }

                    // The branches test each mix of the three messages, and at most one runs. For
                    // example, message1 = "A", message2 = [null, "B"] and message3 = null fails
                    // this test (message1 is present) and matches the one further down, which
                    // shows "A" above a one-row list holding "B".
                    if (warning.message1.isNullOrEmpty() && !warning.message2.isNullOrEmpty() && warning.message3.isNullOrEmpty()) {
                        if (warning.message2!!.size > 0) {
                            clWarning.visibility = View.VISIBLE
                            tvWarningMessage.visibility = View.GONE
                            tvExtraInfo.visibility = View.GONE
                            rvWarningMessage.visibility = View.VISIBLE

                            rvWarningMessage.setHasFixedSize(true)
                            // filterNotNull drops null entries, so the adapter never receives a
                            // null message.
                            val adapter = WarningMessageAdapter(warning.message2!!.filterNotNull())
                            rvWarningMessage.adapter = adapter
                        } else {
                            clWarning.visibility = View.GONE
                        }

                        return@let
                    }

                    if (warning.message1.isNullOrEmpty() && warning.message2.isNullOrEmpty() && !warning.message3.isNullOrEmpty()) {
                        clWarning.visibility = View.VISIBLE
                        tvWarningMessage.visibility = View.GONE
                        tvExtraInfo.visibility = View.VISIBLE
                        rvWarningMessage.visibility = View.GONE

                        // The text of message3 is kept on the fragment; the row itself shows only
                        // the fixed read_info_text resource.
                        fragment.extraText = warning.message3

                        tvExtraInfo.text = fragment.hostContext.resources.getString(R.string.read_info_text)
                        return@let
                    }

                    if (warning.message1?.isNotEmpty() == true && !warning.message2.isNullOrEmpty() && warning.message3.isNullOrEmpty()) {
                        clWarning.visibility = View.VISIBLE
                        tvWarningMessage.visibility = View.VISIBLE
                        rvWarningMessage.visibility = View.VISIBLE
                        tvExtraInfo.visibility = View.GONE
                        rvWarningMessage.setHasFixedSize(true)
                        val adapter = WarningMessageAdapter(warning.message2!!.filterNotNull())
                        rvWarningMessage.adapter = adapter
                        tvWarningMessage.text = warning.message1
                        return@let
                    }

                    if (warning.message1.isNullOrEmpty() && !warning.message2.isNullOrEmpty() && warning.message3?.isNotEmpty() == true) {
                        clWarning.visibility = View.VISIBLE
                        tvWarningMessage.visibility = View.GONE
                        rvWarningMessage.visibility = View.VISIBLE
                        tvExtraInfo.visibility = View.VISIBLE
                        rvWarningMessage.setHasFixedSize(true)
                        val adapter = WarningMessageAdapter(warning.message2!!.filterNotNull())
                        rvWarningMessage.adapter = adapter
                        fragment.extraText = warning.message3
                        tvExtraInfo.text = fragment.hostContext.resources.getString(R.string.read_info_text)
                        return@let
                    }

                    if (warning.message1?.isNotEmpty() == true && warning.message2.isNullOrEmpty() && warning.message3?.isNotEmpty() == true) {
                        clWarning.visibility = View.VISIBLE
                        tvWarningMessage.visibility = View.VISIBLE
                        tvExtraInfo.visibility = View.VISIBLE
                        rvWarningMessage.visibility = View.GONE
                        tvWarningMessage.text = warning.message1
                        fragment.extraText = warning.message3
                        tvExtraInfo.text = fragment.hostContext.resources.getString(R.string.read_info_text)
                        return@let
                    }

                    // This is the case where all three messages are present. The else covers all
                    // three being absent and hides the container, but it leaves tvExtraInfo's
                    // visibility as it was.
                    if (warning.message1?.isNotEmpty() == true && !warning.message2.isNullOrEmpty() && warning.message3?.isNotEmpty() == true) {
                        clWarning.visibility = View.VISIBLE
                        tvWarningMessage.visibility = View.VISIBLE
                        tvExtraInfo.visibility = View.VISIBLE
                        rvWarningMessage.visibility = View.VISIBLE
                        tvWarningMessage.text = warning.message1
                        rvWarningMessage.setHasFixedSize(true)
                        val adapter = WarningMessageAdapter(warning.message2!!.filterNotNull())
                        rvWarningMessage.adapter = adapter
                        fragment.extraText = warning.message3
                        tvExtraInfo.text = fragment.hostContext.resources.getString(R.string.read_info_text)
                        return@let
                    } else {
                        clWarning.visibility = View.GONE
                        tvWarningMessage.visibility = View.GONE
                        rvWarningMessage.visibility = View.GONE
                        return@let
                    }
                }

                // A null depositRules gives the adapter null rather than an empty list.
                val coinRuleAdapter = CoinRuleAdapter(it.depositRules?.filterNotNull())
                // This runs for every non-null config, whether or not a warning was present.
                rvCoinRule.setHasFixedSize(true)
                rvCoinRule.adapter = coinRuleAdapter
            }
        }
    }
}
