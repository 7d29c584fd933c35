/*
 * Pairs a title with a mutable list of spinner rows; both may be null.
 */
package spinner2

data class SpinnerBottomSheetData(
    val title: String? = null,
    val items: MutableList<ItemSpinnerBottomSheet>? = null
)
