/*
 * Click handler that loads section 3 for this activity and sends the outcome to a new
 * KycLivenessCallback.
 */
package dramevo

import android.view.View
import app.feature.GeneralUseCase
import id.co.alrozo.feature.kyc.ui.intro.DrameVoActivity

class StartLivenessClickAction(val activity: DrameVoActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        GeneralUseCase.loadSection(3, activity, KycLivenessCallback(activity))
    }
}
