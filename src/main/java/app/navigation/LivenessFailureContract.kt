/*
 * Failure variant of the liveness result, carrying the photo URL and keeping the base class's
 * empty flag map.
 */
package app.navigation

class LivenessFailureContract(val livenessPhotoUrl: String) : LivenessResultContract() {

    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.core.core_common.liveness.ui.result.LivenessFailureScoreActivity"
    }
}
