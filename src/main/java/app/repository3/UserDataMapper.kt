package app.repository3

import app.api4.ApiResponse
import user.profile.ProfileResponse
import retrofit2.Call

class UserDataMapper(private val repo: RepoProvider) : Function1<String, Call<ApiResponse<ProfileResponse>>> {
	/**
	 * The token is the request's key header.
	 */
	override fun invoke(token: String) = repo.profileRepo.getAccount(token)
}
