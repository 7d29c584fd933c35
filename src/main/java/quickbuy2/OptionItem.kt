/*
 * Label-value choice with a selected flag that starts false.
 */
package quickbuy2

class OptionItem(
    @JvmField var label: String?,
    var value: String?
) {
    @JvmField var selected = false
}
