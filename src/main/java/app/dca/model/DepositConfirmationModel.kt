package app.dca.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All parameters have defaults, so a missing key keeps its default. transferDate stays "0" and
 * receipt stays empty rather than null.
 */
data class DepositConfirmationModel(

    @SerializedName("pending_deposit_id")
    var id: String? = null,

    @SerializedName("bank_account_number")
    var accountNumber: String? = null,

    @SerializedName("sender_account_name")
    var accountName: String? = null,

    @SerializedName("deposit_date")
    var transferDate: String = "0",

    @SerializedName("photo")
    var receipt: String = "",

    @SerializedName("bank")
    var bank: String? = null,

    @SerializedName("transfer_method")
    var transferMethod: String? = null,

    @SerializedName("deposit_method")
    var depositMethod: String? = null,

    @SerializedName("total_deposit")
    var totalDeposit: String? = null
) : Serializable {
    /**
     * The confirmation as the no-invoice screen builds it: the primary constructor's fields after
     * [id], in their order (the sender's account number, the sender's account name, the transfer
     * date, "0" when unset, the receipt, the bank, the transfer method, the deposit method and the
     * total), whatever the call's argument names say.
     */
    constructor(
        tag: String?,
        total: String?,
        method: String,
        id: String,
        accountName: String?,
        bankValue: String?,
        bankPaymentMethod: String?,
        bankName: String?,
    ) : this(
        accountNumber = tag,
        accountName = total,
        transferDate = method,
        receipt = id,
        bank = accountName,
        transferMethod = bankValue,
        depositMethod = bankPaymentMethod,
        totalDeposit = bankName,
    )

    /** [id] (the pending deposit's id) under the name the confirmation screen sets it by. */
    var pendingDepositId: String?
        get() = id
        set(value) { id = value }
}
