package kyc.guidance

import android.view.View
import id.co.alrozo.feature.kyc.ui.stepone.identityguidance.BaseGuidanceFragment

/**
 * Click handler that hides the guidance of the given fragment.
 */
class GuidanceClickListener(
    val fragment: BaseGuidanceFragment
) : Function1<View, Unit> {
    /**
     * The clicked view is ignored; any click hides the fragment's guidance.
     */
    override fun invoke(view: View) {
        fragment.hideGuidance()
    }
}
