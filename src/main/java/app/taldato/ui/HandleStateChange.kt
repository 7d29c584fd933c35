package app.taldato.ui

import app.api4.ApiResult
import app.wallet.HistoryTransaction
import id.co.alrozo.feature.fund.pro.ui.history_coin_deposit_detail.TaldaToDetailTrxProFragment

internal class HandleStateChange(
    private val fragment: TaldaToDetailTrxProFragment
) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Empty<*> -> fragment.setLoadingVisible(true)
            is ApiResult.Success<*> -> {
                // Success counts only when the data has an id. Null data or a null id shows
                // the empty state and leaves loading as it was. Data that is not a
                // HistoryTransaction throws at the cast.
                if (result.data != null && (result.data as HistoryTransaction).id != null) {
                    fragment.setLoadingVisible(false)
                    fragment.trx = result.data as HistoryTransaction
                    fragment.bindDetail()
                    fragment.interactionListener?.showMessage(fragment.getScreenName2())
                } else fragment.showEmptyState()
            }

            is ApiResult.Failure<*> -> {
                // Failure and unknown states keep the loading view visible alongside the empty
                // state.
                fragment.setLoadingVisible(true)
                fragment.showEmptyState()
            }

            else -> {
                fragment.setLoadingVisible(true)
                fragment.showEmptyState()
            }
        }
    }
}
