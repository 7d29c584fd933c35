/*
 * Function that ignores its argument and asks the unsecured client for the version.
 */
package app.repository3

class UnsecureRepoMapper(private val repo: RepoProvider) : Function1<String, Any?> {
	override fun invoke(p1: String) = repo.unsecureGeneralRepo.getVersion()
}
