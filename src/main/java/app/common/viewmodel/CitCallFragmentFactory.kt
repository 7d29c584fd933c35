/*
 * Each call of this object as a function builds a new CitCallVerificationFragment.
 */
package app.common.viewmodel

import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.CitCallVerificationFragment

object CitCallFragmentFactory : () -> CitCallVerificationFragment {
    override fun invoke(): CitCallVerificationFragment = CitCallVerificationFragment()
}
