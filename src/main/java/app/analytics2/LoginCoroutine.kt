package app.analytics2

import core.DateFormatter
import id.co.alrozo.lib.lib_indodax_netcore.NetcoreLib
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sets the signed-in user's identity on the push provider. It is launched as a coroutine block
 * (the completion its callers hand over is not needed) or run at once through [invoke].
 */
class LoginCoroutine(
    private val email: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    fun invoke() = run()

    fun run() {
        // This instance is discarded, and the call below uses the instance held in
        // AnalyticsManager.providers.
        NetcoreLib(DateFormatter.application)
        // No identity is set when the registry holds no NetcoreLib.
        val netcore = AnalyticsManager.providers[NetcoreLib::class] as? NetcoreLib
        if (netcore != null) {
            netcore.smartech.setUserIdentity(email)
        }
    }
}
