/*
 * Function object that passes a token to fetchPairs and returns its result.
 */
package widget

class TokenLookup(private val dependencies: WidgetDependencies) : (String) -> Any? {
    override fun invoke(token: String): Any? {
        return dependencies.widgetRepo.fetchPairs(token)
    }
}
