/*
 * TypeToken subclass that keeps the full ApiResponse<HistoryTransaction> type so Gson can
 * deserialize it.
 */
package id.co.alrozo.feature.fund.pro.domain.repository

import app.api4.ApiResponse
import com.google.gson.reflect.TypeToken
import app.wallet.HistoryTransaction

class GetHistoryDetailTrxWalletCryptoDataToken :
        TypeToken<ApiResponse<HistoryTransaction>?>() {
}
