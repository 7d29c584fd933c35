/*
 * Handles tab selection and acts only on tab 3, and only when baseCurrency differs from the
 * detailUrl recorded on the last handled switch. Depending on SignInRepository.isSignInRequired,
 * it either clears paging state and calls loadHistory, or shows the empty state with texts chosen
 * by that same flag. Either way, detailUrl is then set to baseCurrency, so reselecting the tab
 * with an unchanged currency does nothing.
 */
package market.history

import app.signin.SignInRepository
import id.co.alrozo.detail_pro.R
import id.co.alrozo.feature.market.detail.pro.ui.history.MarketDetailHistoryFragment

class TabChangeHandler (private val fragment: MarketDetailHistoryFragment) : (Int?) -> Unit {
    override fun invoke(selectedTab: Int?) {
        if (selectedTab == 3) {

            if(fragment.marketDetailViewModel.baseCurrency != fragment.marketDetailViewModel.detailUrl){
                fragment.historyViewModel.setLoading(false)
                if(SignInRepository.isSignInRequired()) {
                    fragment.historyViewModel.setLoading(true)
                    // Resets to the first page and drops both the adapter list and the local
                    // items, so the new load does not append to old data.
                    fragment.currentPage = 0
                    fragment.historyAdapter.submitList(null)
                    fragment.items.clear()
                    fragment.loadHistory()
                }else{
                    fragment.updateEmptyState(true)
                    val signedIn = SignInRepository.isSignInRequired()
                    val subTitle = if (signedIn) {
                        fragment.getString(R.string.history_desc_empty)
                    } else {
                        fragment.getString(R.string.history_desc_empty_not_logged_in)
                    }

                    val titleText = if (signedIn) {
                        fragment.getString(R.string.history_title_empty)
                    } else {
                        fragment.getString(R.string.history_title_empty_not_logged_in)
                    }
                    fragment.binding!!.subtitleText.text = subTitle
                    fragment.binding!!.titleText.text = titleText
                }

                fragment.marketDetailViewModel.detailUrl = fragment.marketDetailViewModel.baseCurrency
            }
        }
    }
}
