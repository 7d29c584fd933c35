package app.liveness4

import android.view.View
import id.co.alrozo.core.core_common.liveness.ui.intro.LivenessIntroGuidanceActivity

class LivenessIntroCloseAction(private val activity: LivenessIntroGuidanceActivity) : Function1<View, Unit> {

    override fun invoke(invoke: View) {
        // The result is set before finish: 9999 is the code on which the caller's
        // LivenessManager.handleLivenessDetection starts the camera and SDK check.
        activity.setResult(9999)
        activity.finish()
    }

}
