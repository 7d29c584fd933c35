/*
 * Function object that returns the repository's relatives-list call when invoked. The token
 * argument is accepted but not passed on.
 */
package kyc2

import app.api4.ApiResponse
import app.api4.GeneralModel2
import app.api4.ListPayload
import retrofit2.Call

class ProfileRequest(private val repository: KycRepositoryImpl) : (String) -> Call<ApiResponse<ListPayload<GeneralModel2>>> {
    override fun invoke(token: String): Call<ApiResponse<ListPayload<GeneralModel2>>> {
        return repository.kycRepo.getRelatives()
    }
}
