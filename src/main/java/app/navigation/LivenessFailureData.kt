package app.navigation

/**
 * A liveness SDK failure: the SDK's error id, its message and the failure code the result screen
 * maps to a LivenessFailureReason.
 */
class LivenessFailureData(
    val error: String = "",
    val message: String = "",
    val code: String = ""
) : LivenessResultContract() {

    /** The SDK's error id, as the result screen reads it. */
    val errorId: String
        get() = error

    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.core.core_common.liveness.ui.result.LivenessFailureSDKActivity"
    }
}
