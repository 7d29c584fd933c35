/*
 * Switches the wallet screen between its result list and its empty state, so that after each call
 * exactly one of the two is visible. When `visible` is true the list shows. Otherwise the empty
 * state shows, and an EmptyResultStateAction carrying the no-result-for-keyword strings and the
 * empty coin icon is handed to runIfAttached along with the fragment.
 */
package fund.pro.wallet

import androidx.core.view.isVisible
import util.runIfAttached
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment
import id.co.alrozo.fund_pro.R as FundProR

class ToggleEmptyStateAction(
    private val fragment: WalletProFragment,
    private val visible: Boolean,
) : () -> Unit {
    override fun invoke() {
        // fragment.binding must be set when this runs, because a null binding throws
        // NullPointerException here.
        val binding = fragment.binding!!
        if (visible) {
            binding.resultList.isVisible = true
            binding.emptyState.isVisible = false
        } else {
            binding.resultList.isVisible = false
            binding.emptyState.isVisible = true

            runIfAttached(
                fragment,
                EmptyResultStateAction(
                    fragment.binding!!,
                    fragment,
                    FundProR.string.title_wallet_no_result_keyword_coin_token,
                    FundProR.string.desc_wallet_no_result_keyword_coin_token,
                    R.attr.iconWalletEmptyCoinToken,
                )
            )
        }
    }
}
