/*
 * Stores the analytics type as the manager's config, then opens either the result screen for an
 * existing liveness or the intro animation. Either one runs in a new coroutine that starts only if
 * a lifecycle scope exists.
 */
package liveness

import app.liveness.model.LivenessAnalyticsType
import app.liveness.model.LivenessDto
import app.navigation.LivenessSuccessContract
import kotlinx.coroutines.launch as d
import liveness.LivenessManager.Companion.getLifecycleScope

internal suspend fun startLivenessJob(livenessManager: LivenessManager, livenessInfo: LivenessAnalyticsType, existingLiveness: LivenessDto?) {
    livenessManager.livenessConfig = livenessInfo

    // The ID and the photo URL must both be non-blank. A null existingLiveness, or a missing or
    // blank value, leads to the intro instead.
    if (!existingLiveness?.livenessID.isNullOrBlank() && !existingLiveness?.livenessPhotoUrl.isNullOrBlank()) {
        val livenessSuccessContract = LivenessSuccessContract(
            existingLiveness.livenessID,
            existingLiveness.livenessPhotoUrl,
            existingLiveness.livenessScore
        )
        getLifecycleScope()?.d {
            openLivenessResultJob(
                livenessSuccessContract, 1, livenessManager
            )
        }
    } else {
        getLifecycleScope()?.d {
            livenessManager.openLivenessIntroAnimation()
        }
    }
}
