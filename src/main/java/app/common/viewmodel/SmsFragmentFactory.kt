/*
 * Function object creating a new SMSVerificationFragment each time it is invoked.
 */
package app.common.viewmodel

import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.SMSVerificationFragment

object SmsFragmentFactory : () -> SMSVerificationFragment {
    override fun invoke(): SMSVerificationFragment = SMSVerificationFragment()
}
