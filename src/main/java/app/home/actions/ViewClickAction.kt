/*
 * Click listener that opens KYC verification from the fragment's host context, whichever view was
 * clicked, including null.
 */
package app.home.actions

import android.view.View
import app.util.CommonHelpers
import id.co.alrozo.feature.home.lite.ui.HomeFragment

class ViewClickAction(private val fragment: HomeFragment) : Function1<View?, Unit> {

    override fun invoke(view: View?) {
        CommonHelpers.openKycVerification(fragment.hostContext)
    }
}
