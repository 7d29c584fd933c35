/*
 * Click handler that ignores the clicked view and asks the activity's mediaPicker to open its
 * picker through launchPicker.
 */
package app.deposit2

import android.view.View
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationActivity
import kotlin.Function1
import kotlin.jvm.internal.Lambda

class ConfirmClickListener(
    private val activity: DepositConfirmationActivity
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        activity.mediaPicker.launchPicker()
    }
}
