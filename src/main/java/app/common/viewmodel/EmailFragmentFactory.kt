/*
 * Each invocation creates a fresh EmailVerificationFragment; no instance is cached or reused.
 */
package app.common.viewmodel

import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.EmailVerificationFragment

object EmailFragmentFactory : () -> EmailVerificationFragment {
    override fun invoke(): EmailVerificationFragment = EmailVerificationFragment()
}
