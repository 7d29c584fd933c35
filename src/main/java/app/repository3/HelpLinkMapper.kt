/*
 * Ignores its string argument and returns the general repository's help link.
 */
package app.repository3

class HelpLinkMapper(private val repo: RepoProvider) : Function1<String, Any?> {
	override fun invoke(p1: String) = repo.generalRepo.getZendeskHelpLink()
}
