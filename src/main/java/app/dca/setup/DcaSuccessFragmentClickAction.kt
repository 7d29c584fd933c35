/*
 * A (View) -> Unit tied to the success fragment; invoking it does no work.
 */
package app.dca.setup

import android.view.View
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaSuccessFragment

class DcaSuccessFragmentClickAction(private val fragment: SetupDcaSuccessFragment) :
    (View) -> Unit {
    override fun invoke(view: View) = with(fragment) { }
}
