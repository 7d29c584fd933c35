/*
 * Function object that returns profileRepo.getAccount(id), cast unchecked to a Call of
 * ApiResponse<ProfileResponse>?.
 */
package app.liveness5

import app.api4.ApiResponse
import retrofit2.Call
import user.profile.ProfileResponse

class AccountLookupFunction(private val service: LivenessService) : (String) -> Call<ApiResponse<ProfileResponse>?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(id: String): Call<ApiResponse<ProfileResponse>?> {
        return service.profileRepo.getAccount(id) as Call<ApiResponse<ProfileResponse>?>
    }

}
