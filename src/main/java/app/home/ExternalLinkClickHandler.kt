/*
 * View click callback that ignores the clicked view and opens KYC verification through the
 * fragment's host context.
 */
package app.home

import android.view.View
import id.co.alrozo.feature.home.pro.ui.HomeFragment
import util.CommonHelpers

internal class ExternalLinkClickHandler(private val fragment: HomeFragment) : (View) -> Unit {
    override fun invoke(widget: View) {
        CommonHelpers.openKycVerification(fragment.hostContext)
    }
}
