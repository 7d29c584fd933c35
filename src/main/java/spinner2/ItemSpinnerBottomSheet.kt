/*
 * One spinner row: a fixed key with mutable value, input and selection state.
 */
package spinner2

data class ItemSpinnerBottomSheet(
    val key: String? = null,
    var value: String? = null,
    var inputValue: String? = null,
    var isSelected: Boolean = false
)
