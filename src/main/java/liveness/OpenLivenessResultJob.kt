/*
 * Opens the liveness result screen through the launcher kept on LivenessManager's companion, and
 * retries after failures. It builds an intent from the contract's destination class and JSON,
 * launches it and posts Completed. On an exception it waits timeoutMillis and starts itself again
 * in the lifecycle scope with the attempt number raised by one.
 */
package liveness

import app.navigation2.NavigationHelper
import app.navigation.LivenessResultContract
import kotlinx.coroutines.launch as d
import liveness.LivenessManager.Companion.contextRef
import liveness.LivenessManager.Companion.getLifecycleScope
import liveness.LivenessManager.Companion.launcher
import liveness.LivenessManager.Companion.listener

internal suspend fun openLivenessResultJob(
    livenessResultContract: LivenessResultContract,
    i: Int,
    livenessManager: LivenessManager
) {
    // Returns at once, with no retry, if the context reference is gone.
    val applicationContext = contextRef?.get() ?: return
    val createModelIntent = NavigationHelper.createModelIntent(
        context = applicationContext,
        fullClassName = livenessResultContract.getDestinationClass(false),
        modelJson = livenessResultContract.toJSON()
    )
    try {
        launcher!!.launch(createModelIntent, null)
        listener?.onEvent(LivenessEvent.Completed)
    } catch (e: Exception) {
        // With maxAttempts = 3, launches are tried for attempts 1 through 4, and the failure of
        // the fourth ends the retries because 4 > 3.
        if (i > livenessManager.maxAttempts) {
            return
        }
        kotlinx.coroutines.delay(livenessManager.timeoutMillis)

        // Ulangi dengan percobaan berikutnya setelah jeda.
        getLifecycleScope()?.d {
            openLivenessResultJob(livenessResultContract, i = i + 1, livenessManager)
        }
    }
}

/** Opens the result screen for [contract], from the first attempt. */
internal suspend fun LivenessManager.openLivenessResult(contract: LivenessResultContract) =
    openLivenessResultJob(contract, 1, this)
