/*
 * Close action for the country screen that finishes the activity when invoked.
 */
package app.letter

import id.co.alrozo.core.core_common.shared_activity.country.CountryActivity

internal class FinishAction(val activity: CountryActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
