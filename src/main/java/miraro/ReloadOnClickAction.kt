/*
 * Click action that reruns the fragment's setupChildListener, ignoring the clicked view.
 */
package miraro

import android.view.View
import id.co.alrozo.usstock.kyc.ui.demo.trade.MiraRoFragment

class ReloadOnClickAction(private val fragment: MiraRoFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.setupChildListener()
    }
}
