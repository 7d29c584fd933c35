package dratanor

import jc.b_2

/**
 * Either part may be null; treat a null history as no entries.
 */
data class DrataNor(
    @b_2("history")
    val history: List<History>?,
    @b_2("meta")
    val meta: Meta?
)
