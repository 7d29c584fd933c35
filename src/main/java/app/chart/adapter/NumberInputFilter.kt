package app.chart.adapter

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps an indicator period field a whole number above [min]: an edit that would leave anything
 * else (a non-digit, a leading zero, or a value not above [min] that further digits cannot still
 * lift above it) is refused. Clearing the field is allowed.
 */
class NumberInputFilter(private val min: Int) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        if (result.isEmpty()) return null
        if (!result.all { it.isDigit() } || result[0] == '0') return ""
        val value = result.toString().toIntOrNull() ?: return ""
        return if (value > min || value.toLong() * 10 <= Int.MAX_VALUE) null else ""
    }
}
