/*
 * Function that sends its argument, the stored token and the fixed values "exchange" and "android"
 * to updateFcmToken.
 */
package app.repository3

class ExchangeTokenMapper(
	private val repo: RepoProvider,
	private val token: String
) : Function1<String?, Any?> {
	override fun invoke(p1: String?): Any? {
		return repo.generalRepo.updateFcmToken(
			p1,
			token,
			"exchange",
			"android"
		)
	}
}
