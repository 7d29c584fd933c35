package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import verificationitems.AuthViewType

/**
 * The verification item's componentType values ([AuthViewType]) under the names the verification
 * fragments read: the boxed OTP input (AuthBoxView) and the single text field (AuthVerificationView).
 */
object Composes {
    const val COMPOSE_AUTHEDITEXT = AuthViewType.BOX
    const val COMPOSE_EDITTEXT = AuthViewType.EDIT_TEXT
}
