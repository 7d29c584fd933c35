/*
 * Opens the market-entry screen as the liveness intro through intentLauncher after emitting the
 * Failed event; its result reaches handleLivenessDetection. Does nothing once the weak context is
 * gone.
 */
package liveness

import android.content.Context
import app.navigation.MarketEntryContract
import app.navigation2.NavigationHelper

internal suspend fun LivenessManager.openLivenessIntroAnimation() {
    LivenessManager.contextRef?.get()?.let { context: Context ->
        LivenessManager.listener?.onEvent(LivenessEvent.Failed)
        val data = MarketEntryContract(0)
        val intent = NavigationHelper.createModelIntent(
            context,
            data.getDestinationClass(false),
            modelJson = data.toJSON()
        )
        intentLauncher?.launch(intent)
    }
}
