/*
 * Payment channel as Gson reads it, with fee amount, fee type and maintenance flag all strings, so
 * callers compare text such as "false" rather than booleans.
 */
package quickbuy2

import app.guide.AssetModel
import com.google.gson.annotations.SerializedName

/**
 * image has no default, so Kotlin makes no no-arg constructor; Gson then skips the constructor and
 * keys missing from the JSON stay null, not the defaults shown.
 */
data class PaymentChannelModel(
    @SerializedName("id")
    val id: String? = "kki_xendit_va_permata",
    @SerializedName("name")
    val name: String? = "Virtual Account Permata",
    @SerializedName("vendor")
    val vendor: String? = "Permata Bank",
    @SerializedName("image")
    val image: AssetModel,
    @SerializedName("is_maintenance")
    val isMaintenance: String? = "false",
    @SerializedName("is_new_method")
    private val isNewMethod: String? = "false",
    @SerializedName("deposit_fee")
    val depositFee: String? = "2000",
    @SerializedName("fee_type")
    val feeType: String? = "fixed",
    @SerializedName("method")
    val method: String? = "Virtual Account",
    @SerializedName("notes")
    private val notes: String? = "Lorem Ipsum sit dolor amet",
    @SerializedName("bank_name")
    val bankName: String? = "Bank Permata"
) {
    /* The fee in the call form the quick-buy confirmation reads it by. */
    @JvmName("depositFeeOf")
    fun getDepositFee(): String? = depositFee

    /**
     * Named feeTypeOf because val feeType already compiles to a JVM getFeeType.
     */
    @JvmName("feeTypeOf")
    fun getFeeType(): String? = feeType

    /** The channel's code, as the order request sends it. */
    @JvmName("idOf")
    fun getId(): String? = id
}
