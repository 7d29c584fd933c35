package kyc.guidance

import id.co.alrozo.feature.kyc.ui.stepone.identityguidance.BaseGuidanceFragment

/**
 * Callback that shows the guidance of the given fragment.
 */
class GuidanceCallback(
    val fragment: BaseGuidanceFragment
) : Function0<Unit> {

    /**
     * Shows the guidance on every invocation and keeps no state of its own.
     */
    override fun invoke() {
        fragment.showGuidance()
    }
}
