/*
 * Success variant carrying the liveness ID, photo URL and score, which default to empty strings
 * and 0.0. It keeps the base empty flag map.
 */
package app.navigation

class LivenessSuccessContract(
    val livenessID: String = "",
    val livenessPhotoUrl: String = "",
    val score: Double = 0.0
) : LivenessResultContract() {

    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.core.core_common.liveness.ui.result.LivenessSuccessActivity"
    }
}
