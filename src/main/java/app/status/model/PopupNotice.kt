/*
 * Holds whether a popup notice is enabled, along with its title and message. The setters are
 * private and nothing in the class assigns them, so the values are only the ones filled from the
 * serialized names.
 */
package app.status.model

import jc.SerializedName

class PopupNotice {

    /**
     * Being a nullable Boolean, null and false are different values, both in equals and in
     * hashCode.
     */
    @SerializedName("popup_notice_enabled")
    var popupNoticeEnabled: Boolean? = null
        private set

    @SerializedName("popup_notice_title")
    var popupNoticeTitle: String? = null
        private set

    @SerializedName("popup_notice_message")
    var popupNoticeMessage: String? = null
        private set

    override fun toString(): String =
        "PopupNotice(popupNoticeEnabled=${popupNoticeEnabled}, title=${popupNoticeTitle}, contentMessage=${popupNoticeMessage})"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopupNotice) return false

        if (popupNoticeEnabled != other.popupNoticeEnabled) return false
        if (popupNoticeTitle != other.popupNoticeTitle) return false
        if (popupNoticeMessage != other.popupNoticeMessage) return false

        return true
    }

    /**
     * A Boolean hashes to 1231 for true and 1237 for false. Example: enabled false with title and
     * message null gives 1237 * 31 * 31 = 1188757.
     */
    override fun hashCode(): Int {
        var result = popupNoticeEnabled?.hashCode() ?: 0
        result = 31 * result + (popupNoticeTitle?.hashCode() ?: 0)
        result = 31 * result + (popupNoticeMessage?.hashCode() ?: 0)
        return result
    }

}
