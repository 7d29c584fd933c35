package repository2

import app.api4.ApiResponse
import app.dca.model.DcaPaymentMethodResponse
import retrofit2.Call

/** The DCA payment methods request (GET dca/payment-methods) for the token the executor passes in. */
class FetchCardsCall(private val repository: CardRepositoryImpl) : (String) -> Call<ApiResponse<DcaPaymentMethodResponse>> {
    override fun invoke(token: String): Call<ApiResponse<DcaPaymentMethodResponse>> =
        repository.service.getDcaPaymentMethods(token)
}
