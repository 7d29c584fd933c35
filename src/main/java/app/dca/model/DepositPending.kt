/*
 * Describes a pending deposit and its payment channel data, and can be Java-serialized. Several
 * JSON keys map to other property names: "amount" fills totalPayment, "deposit_received" fills
 * totalDeposit, and "icon_svg" fills image. isDeeplink is a String, not a Boolean.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson does not enforce Kotlin nullability, so a missing key can leave image, title,
 * paymentChannel or paymentCategory null at runtime. A missing expiredDate stays 0. The nested ovo
 * and gopay objects are also Serializable, which lets the whole object be serialized.
 */
data class DepositPending(
    @SerializedName("pending_deposit_id")
    var id: String?,

    @SerializedName("icon_svg")
    var image: String,

    @SerializedName("title")
    var title: String,

    @SerializedName("payment_channel")
    var paymentChannel: String,

    @SerializedName("payment_category")
    var paymentCategory: String,

    @SerializedName("amount")
    var totalPayment: Double?,

    @SerializedName("service_fee")
    var serviceFee: Double?,

    @SerializedName("deposit_received")
    var totalDeposit: Double?,

    @SerializedName("payment_code")
    var paymentCode: String?,

    @SerializedName("fullname")
    var fullName: String?,

    @SerializedName("warning_notes")
    var warningNotes: String?,

    @SerializedName("payment_expired_date")
    var expiredDate: Long,

    @SerializedName("qrstring")
    var qrString: String?,

    @SerializedName("notes")
    var notes: String?,

    @SerializedName("deposit_guides")
    var depositGuides: ArrayList<AccordionModel>?,

    @SerializedName("deeplink_url")
    var deepLinkUrl: String?,

    @SerializedName("is_deeplink")
    var isDeeplink: String?,

    @SerializedName("ovo")
    var ovo: DepositPendingOvo?,

    @SerializedName("gopay")
    var gopay: DepositPendingGopay?,

    @SerializedName("info")
    var listInfo: List<Info>?,

    @SerializedName("account_destination")
    var accountDestination: String?,
) : Serializable
