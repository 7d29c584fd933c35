/*
 * Action handed to the attestation failure dialog so that its button opens chat from
 * TermsActivity.
 */
package app.kyc.terms

import app.attestation2.ActionCallback
import app.chat.startChat
import id.co.alrozo.feature.kyc.ui.terms.TermsActivity

class TermsNavigator(private val activity: TermsActivity) : ActionCallback {
    override fun onAction() {
        activity.startChat()
    }
}
