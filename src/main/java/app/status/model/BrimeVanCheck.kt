/*
 * Holds several yes/no answers as text, plus a sender address that is private and visible only
 * through toString and equality. Because the flags are strings, equality compares their exact
 * text.
 */
package app.status.model

import jc.SerializedName

class BrimeVanCheck {

    @SerializedName("is_filled")
    val isFilled: String? = null

    @SerializedName("is_over_threshold")
    val isOverThreshold: String? = null

    @SerializedName("is_sender_info_enable")
    val isSenderInfoEnable: String? = null

    /**
     * Private, so callers cannot read it, yet it still decides equals and hashCode.
     */
    @SerializedName("address_sender")
    private val addressSender: String? = null

    @SerializedName("is_internal")
    val isInternal: String? = null

    override fun toString(): String {
        return "BrimeVanCheck(isFilled=${isFilled}, isOverThreshold=${isOverThreshold}, isSenderInfoEnable=${isSenderInfoEnable}, addressSender=${addressSender}, isInternal=${isInternal})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrimeVanCheck) return false

        if (isFilled != other.isFilled) return false
        if (isOverThreshold != other.isOverThreshold) return false
        if (isSenderInfoEnable != other.isSenderInfoEnable) return false
        if (addressSender != other.addressSender) return false
        if (isInternal != other.isInternal) return false

        return true
    }

    /**
     * Folds the five fields in declaration order with the factor 31, counting a null as 0,
     * matching the fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = isFilled?.hashCode() ?: 0
        result = 31 * result + (isOverThreshold?.hashCode() ?: 0)
        result = 31 * result + (isSenderInfoEnable?.hashCode() ?: 0)
        result = 31 * result + (addressSender?.hashCode() ?: 0)
        result = 31 * result + (isInternal?.hashCode() ?: 0)
        return result
    }

}
