package app.dca.model

import com.google.gson.annotations.SerializedName

/**
 * Not Serializable, so it cannot be passed as a Serializable extra as is.
 */
data class DepositConfirmationResponse (
    @SerializedName("detail_confirmation") var detail: DepositConfirmDetail
) {
    /** [detail] under the name the pending-deposit screen reads it by. */
    val confirmDetail: DepositConfirmDetail
        get() = detail
}
