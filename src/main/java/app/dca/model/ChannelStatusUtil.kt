package app.dca.model

/**
 * A deposit info row's type code ([Info.viewType], sent as a string such as "2") as a number; the
 * pending deposit's confirmation step passes on the last row of type 2 (the amount to transfer,
 * which the confirmation screen shows with its unique-code warning). An absent or non-numeric
 * code gives -1, which matches no row type.
 */
object ChannelStatusUtil {
    @JvmStatic
    fun fromValue(value: String?): Int = value?.trim()?.toIntOrNull() ?: -1
}
