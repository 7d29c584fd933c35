package wallet.api

import retrofit2.Call

class IdrWalletFetcher(private val owner: WalletRepository): (String) -> Call<BitcoinResponse> {
    /**
     * Both currencies are fixed to idr; only the phrase argument varies.
     */
    val fromCurrency = "idr"

    val toCurrency = "idr"

    override fun invoke(phrase: String): Call<BitcoinResponse> {
        return owner.apiWallet.convertToIdr(phrase, fromCurrency, toCurrency)
    }
}
