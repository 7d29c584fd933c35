/*
 * TypeToken subclass that keeps ApiResponse with a nullable list of HistoryTransaction for Gson.
 */
package id.co.alrozo.feature.fund.pro.domain.repository

import app.api4.ApiResponse
import com.google.gson.reflect.TypeToken
import app.wallet.HistoryTransaction

class GetHistoryTrxWalletCryptoDataToken :
        TypeToken<ApiResponse<List<HistoryTransaction>?>?>() {
}
