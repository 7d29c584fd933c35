/*
 * Given a token (the phrase parameter), builds FinanceApi's getAssetDetail call with "idr" as both
 * the from and to currency.
 */
package wallet.api

import app.api4.ApiResponse
import app.status.model.AssetDetail
import retrofit2.Call

class IdrWalletFetcher(private val owner: WalletRepository): (String) -> Call<ApiResponse<AssetDetail>> {
    val fromCurrency = "idr"

    val toCurrency = "idr"

    override fun invoke(phrase: String): Call<ApiResponse<AssetDetail>> {
        return owner.apiWallet.getAssetDetail(phrase, fromCurrency, toCurrency)
    }
}
