package app.liveness4

import android.app.Activity.RESULT_OK
import android.view.View
import id.co.alrozo.core.core_common.liveness.ui.intro.LivenessIntroGuidanceActivity

class LivenessIntroCloseAction(private val activity: LivenessIntroGuidanceActivity) : Function1<View, Unit> {

    override fun invoke(invoke: View) {
        // The result is set before finish so the caller receives RESULT_OK.
        activity.setResult(RESULT_OK)
        activity.finish()
    }

}
