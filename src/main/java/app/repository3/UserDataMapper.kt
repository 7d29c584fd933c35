package app.repository3

class UserDataMapper(private val repo: RepoProvider) : Function1<String, Any?> {
	/**
	 * The token is the request's key header.
	 */
	override fun invoke(token: String) = repo.profileRepo.getAccount(token)
}
