/*
 * Function that passes its token argument to getFeatureStatus on generalRepo.
 */
package app.repository3

class TokenRepoMapper(private val repo: RepoProvider) : Function1<String, Any?> {
	override fun invoke(token: String) = repo.generalRepo.getFeatureStatus(token)
}
