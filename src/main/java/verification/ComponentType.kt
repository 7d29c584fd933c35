package verification

import verificationitems.AuthViewType

/** The verification item's componentType values ([AuthViewType]), under the names the call verification reads. */
object ComponentType {
    const val AUTH_BOX = AuthViewType.BOX
    const val AUTH_EDIT_TEXT = AuthViewType.EDIT_TEXT
}
