/*
 * Takes a Date and does nothing with it, since its invoke body is empty.
 */
package app.datepicker2

import java.util.Date

internal object NoOpDateListener : (Date) -> Unit {

    override fun invoke(date: Date) {
        // no-op
    }
}
