/*
 * Passes a token to the service's lazily created API client and returns its untyped result.
 */
package assets

class FetchWithTokenAction(
    private val repository: TokenRequestService,
) : (String) -> Any? {
    override fun invoke(token: String): Any? {
        return repository.apiService.value.requestWithToken(token)
    }
}
