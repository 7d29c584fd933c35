package coin.filter

/**
 * Fields default to empty strings but still accept null; isChecked is mutable.
 */
data class CoinFilterItem (
    val id: String? = "",
    val url: String? = "",
    val coinName: String? = "",
    var isChecked: Boolean = false,
    /** What a selection is matched against; the coin's name unless given. */
    val coinType: String? = coinName,
)
