/*
 * Retry action that runs the blocked-country fetch again with the activity's countryType, read at
 * the moment of invocation.
 */
package app.letter

import android.content.Context
import id.co.alrozo.core.core_common.shared_activity.country.CountryActivity

internal class RetryLoadAction(val activity: CountryActivity, val context: Context) :
    () -> Unit {
    override fun invoke() {
        activity.viewModel.fetchBlockedCountries(context, activity.countryType)
    }
}
