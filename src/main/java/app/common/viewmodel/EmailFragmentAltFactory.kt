/*
 * Invoking this object as a function returns a new EmailVerificationFragment every time.
 */
package app.common.viewmodel

import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.EmailVerificationFragment

object EmailFragmentAltFactory : () -> EmailVerificationFragment {
    override fun invoke(): EmailVerificationFragment = EmailVerificationFragment()
}
