package app.repository3

import app.api4.ApiResponse
import app.api4.ListPayload
import app.config.ReasonItem
import retrofit2.Call

/**
 * The change-data reason list request (general/reason), as the general-data refresh and the
 * emergency-contact session refresh start it; the same request as [ReasonListMapper].
 */
class UserDataMapper(private val repo: RepoProvider) : Function1<String, Call<ApiResponse<ListPayload<ReasonItem>>>> {
	/**
	 * The token is not sent: the reason list needs no key.
	 */
	override fun invoke(token: String) = repo.generalRepo.getReasonList()
}
