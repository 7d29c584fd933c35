/*
 * Holds one payment option as Gson reads it from JSON, with each @SerializedName key filling the
 * matching property, plus value-based equals, hashCode and toString over all thirteen properties.
 * The class has a no-argument constructor, so Gson runs the initializers first and then overwrites
 * only the keys present in the JSON; an option without day_disable or content_connect_wallet keeps
 * an empty list. It implements Serializable, and so do DcaPaymentScheduleTime and
 * DcaPaymentOptionContent, the two model types it nests.
 */
package app.dca.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class DcaPaymentOption : Serializable {
  @SerializedName("id") val id: String? = null
  @SerializedName("name") val name: String? = null
  @SerializedName("image") val image: String? = null
  @SerializedName("balance") val balance: String? = null
  @SerializedName("fee") val fee: String? = null
  @SerializedName("notes") val notes: String? = null
  @SerializedName("is_wallet_linked") val isWalletLinked: Boolean = false
  @SerializedName("day_disable") val dayDisable: List<String> = ArrayList()
  @SerializedName("schedule_time") val scheduleTime: DcaPaymentScheduleTime? = null
  @SerializedName("phone_number") val phoneNumber: String? = null
  @SerializedName("content_connect_wallet") val contentConnectWallet: List<DcaPaymentOptionContent> = ArrayList()
  @SerializedName("notes_fee") val notesFee: String? = null
  @SerializedName("deposit_fee") val depositFee: String? = null

  /**
   * Two options are equal only when every property matches; the two lists compare element by
   * element, and scheduleTime and the list elements use their own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DcaPaymentOption) return false
    if (id != other.id) return false
    if (name != other.name) return false
    if (image != other.image) return false
    if (balance != other.balance) return false
    if (fee != other.fee) return false
    if (notes != other.notes) return false
    if (isWalletLinked != other.isWalletLinked) return false
    if (dayDisable != other.dayDisable) return false
    if (scheduleTime != other.scheduleTime) return false
    if (phoneNumber != other.phoneNumber) return false
    if (contentConnectWallet != other.contentConnectWallet) return false
    if (notesFee != other.notesFee) return false
    if (depositFee != other.depositFee) return false
    return true
  }

  /**
   * Folds the properties in declaration order as result = 31 * result + h, using 0 for a null and
   * 1 or 0 for isWalletLinked. An option whose properties are all null, false or empty gets its
   * hash only from the two empty lists, which hash to 1 each: 31 to the fifth (28629151) plus 31
   * squared (961) gives 28630112.
   */
  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + (id?.hashCode() ?: 0)
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (image?.hashCode() ?: 0)
    result = 31 * result + (balance?.hashCode() ?: 0)
    result = 31 * result + (fee?.hashCode() ?: 0)
    result = 31 * result + (notes?.hashCode() ?: 0)
    result = 31 * result + (if (isWalletLinked) 1 else 0)
    result = 31 * result + dayDisable.hashCode()
    result = 31 * result + (scheduleTime?.hashCode() ?: 0)
    result = 31 * result + (phoneNumber?.hashCode() ?: 0)
    result = 31 * result + contentConnectWallet.hashCode()
    result = 31 * result + (notesFee?.hashCode() ?: 0)
    result = 31 * result + (depositFee?.hashCode() ?: 0)
    return result
  }

  /**
   * Prints every property under its Kotlin name, not its JSON key, and renders nested objects and
   * lists with their own toString.
   */
  override fun toString(): String {
    return "DcaPaymentOption(id=$id, name=$name, image=$image, balance=$balance, fee=$fee, notes=$notes, isWalletLinked=$isWalletLinked, dayDisable=$dayDisable, scheduleTime=$scheduleTime, phoneNumber=$phoneNumber, contentConnectWallet=$contentConnectWallet, notesFee=$notesFee, depositFee=$depositFee)"
  }
}
