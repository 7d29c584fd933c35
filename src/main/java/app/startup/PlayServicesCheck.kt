/*
 * Makes FIREBASE eligible only when Google Play services reports success for the bootstrap's
 * context.
 */
package app.startup

import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesCheck(private val owner: AnalyticsBootstrap) : () -> Boolean {
    // Available when the check reports 0
    override fun invoke(): Boolean {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(owner.context) == 0
    }
}
