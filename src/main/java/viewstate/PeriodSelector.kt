package viewstate

import androidx.lifecycle.c0_2

interface PeriodSelector {
    /**
     * The result is nullable, so callers must check for null before use.
     */
    fun getPeriods(): c0_2<*>?
    fun setSelection(index: Int, value: String)
}
