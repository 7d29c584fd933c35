/*
 * Function object returning a new GAVerificationFragment on every call.
 */
package app.common.viewmodel

import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.GAVerificationFragment

object GaFragmentFactory : () -> GAVerificationFragment {
    override fun invoke(): GAVerificationFragment = GAVerificationFragment()
}
