/*
 * Pairs a HomeResponse with the isRefreshOnly flag, and both are read-only.
 */
package home.model

data class HomeState(
    val isRefreshOnly: Boolean,
    val homeData: HomeResponse
)
