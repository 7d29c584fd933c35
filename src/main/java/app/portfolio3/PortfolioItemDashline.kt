/*
 * Holds one flag for a portfolio dash line, visible by default.
 */
package app.portfolio3

internal data class PortfolioItemDashline(
    val isVisible: Boolean = true
)
