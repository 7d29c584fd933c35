package liveness

import app.navigation2.NavigationHelper
import app.navigation.LivenessResultContract

/**
 * Attempts start at 1 and a failed launch is retried while i <= maxAttempts. For example,
 * maxAttempts = 3 allows attempts 1 to 4.
 */
internal suspend fun openLivenessResultJob(
    livenessResultContract: LivenessResultContract,
    i: Int,
    livenessManager: LivenessManager
) {
    // Without a context nothing is launched and no event is sent.
    val applicationContext = contextRef?.get() ?: return
    val createModelIntent = NavigationHelper.createModelIntent(
        context = applicationContext,
        destinationClass = livenessResultContract.getDestinationClass(fromDeeplink = false),
        requestJson = livenessResultContract.toJSON()
    )
    try {
        // A null launcher throws here, so it is caught and retried like any other failed launch.
        launcher!!.launch(createModelIntent, null)
        listener?.onEvent(LivenessEvent.Completed)
    } catch (e: Exception) {
        if (i > livenessManager.maxAttempts) {
            return
        }
        // Waits timeoutMillis before retrying. If the lifecycle scope is null, no retry happens.
        kotlinx.coroutines.delay(livenessManager.timeoutMillis)

        // Ulangi dengan percobaan berikutnya setelah jeda.
        getLifecycleScope()?.d {
            openLivenessResultJob(livenessResultContract, i = i + 1, livenessManager)
        }
    }
}
