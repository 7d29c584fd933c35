package app.portfolio3

import app.callback4.ResultCallback
import id.co.alrozo.R

/**
 * Row text with regular title and semibold description styles by default; the tooltip listener is
 * optional.
 */
data class PortfolioItemData(
    val title: String,
    val desc: String,
    val titleStyle: Int = R.style.Body1Regular,
    val descStyle: Int = R.style.Body1SemiBold,
    val tooltipClickListener: ResultCallback? = null
) {
    /** [desc] under the name the portfolio header reads. */
    val description: String get() = desc
}
