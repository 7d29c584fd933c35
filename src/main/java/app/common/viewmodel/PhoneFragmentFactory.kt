/*
 * Function object whose every invocation returns a new PhoneVerificationFragment instance.
 */
package app.common.viewmodel

import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.PhoneVerificationFragment

object PhoneFragmentFactory : () -> PhoneVerificationFragment {
    override fun invoke(): PhoneVerificationFragment = PhoneVerificationFragment()
}
