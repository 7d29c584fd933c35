/*
 * Function object that yields a new WhatsappVerificationFragment whenever it is invoked.
 */
package app.common.viewmodel

import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.WhatsappVerificationFragment

object WhatsappFragmentFactory : () -> WhatsappVerificationFragment {
    override fun invoke(): WhatsappVerificationFragment = WhatsappVerificationFragment()
}
