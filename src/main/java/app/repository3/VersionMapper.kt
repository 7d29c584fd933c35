package app.repository3

import app.api4.ApiResponse
import app.config.FeatureConfig
import retrofit2.Call

class VersionMapper(private val repo: RepoProvider) : Function1<String, Call<ApiResponse<FeatureConfig>>> {
	/**
	 * The argument is ignored: the version check needs no token.
	 */
	override fun invoke(p1: String) = repo.generalRepo.getVersion()
}
