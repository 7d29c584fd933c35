package util.decimal

import java.math.BigDecimal

/** Reads a typed or stored amount such as "1,234.56" as a number; null when it is not one. */
object DecimalParser {
    @JvmStatic
    fun parse(value: Any?): BigDecimal? {
        val text = value?.toString()?.trim()?.replace(",", "") ?: return null
        return text.toBigDecimalOrNull()
    }
}
