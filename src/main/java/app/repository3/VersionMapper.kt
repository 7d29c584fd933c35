package app.repository3

class VersionMapper(private val repo: RepoProvider) : Function1<String, Any?> {
	/**
	 * The argument is ignored: the version check needs no token.
	 */
	override fun invoke(p1: String) = repo.generalRepo.getVersion()
}
