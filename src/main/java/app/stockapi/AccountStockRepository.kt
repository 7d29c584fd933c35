package app.stockapi

import api.model.ResponseUnifiedModel
import app.account.AccountBalanceResponse
import app.account.AccountInfoResponse
import app.conversion.ConversionRateResponse
import retrofit2.Call
import stock.market.model.MarketStockData
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * The US-stock account endpoints. Every call sends the account token as the key header.
 */
interface AccountStockRepository {

    /** The account's balance. */
    @GET("api/v1/account-balance")
    fun a(@Header("key") token: String): Call<ResponseUnifiedModel<AccountBalanceResponse>?>

    /** The account's status: KYC state, waiting list and assets. */
    @GET("api/v1/account-info")
    fun b(@Header("key") token: String): Call<ResponseUnifiedModel<AccountInfoResponse>?>

    /** The current USD/IDR conversion rate. */
    @GET("api/v1/conversion-rate")
    fun conversionRate(@Header("key") token: String): Call<ResponseUnifiedModel<ConversionRateResponse>?>

    /** The US stocks the market list shows. */
    @GET("api/v1/asset")
    fun assets(@Header("key") token: String): Call<ResponseUnifiedModel<MarketStockData>?>
}
