package app.deeplink

/**
 * Transform that uppercases the first character of a string, leaving the rest unchanged.
 *
 * - `"service"` → `"Service"`
 * - `"order"` → `"Order"`
 * - `""` → `""`
 */
internal object CapitalizeFirstLetter : (String) -> String {
    override fun invoke(segment: String): String =
        if (segment.isEmpty()
        ) {
            segment
        } else {
            segment[0].uppercase() + segment.substring(
                1
            )
        }
}
