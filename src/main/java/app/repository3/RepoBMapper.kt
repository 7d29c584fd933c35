package app.repository3

import app.api4.ApiResponse
import app.api4.ListPayload
import app.config.RelativeInfo
import retrofit2.Call

/**
 * The relationship list request (general/relative, [RelativeInfoMapper]) that the emergency-contact
 * session refresh starts, typed as the service caller takes it.
 */
class RepoBMapper(repo: RepoProvider) : Function1<String, Call<ApiResponse<ListPayload<RelativeInfo>>>> {
	private val request = RelativeInfoMapper(repo)

	@Suppress("UNCHECKED_CAST")
	override fun invoke(token: String) = request(token) as Call<ApiResponse<ListPayload<RelativeInfo>>>
}
