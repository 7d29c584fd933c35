/*
 * Holds one transaction's detail as Gson reads it, with value-based equals, hashCode and toString
 * over all eleven properties. Amounts, fees and the average price arrive as strings, while
 * transaction_date is a nullable Long and received_amount_asset a nullable Double, so only those
 * two are numbers here. Nothing in the class parses or formats any of them.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

class DcaTransactionDetailModel {
  @SerializedName("order_id") val orderId: String? = null
  @SerializedName("dca_name") val dcaName: String? = null
  @SerializedName("transaction_date") val transactionDate: Long? = null
  @SerializedName("method") val method: String? = null
  @SerializedName("average_price") val averagePrice: String? = null
  @SerializedName("amount") val amount: String? = null
  @SerializedName("service_fee") val serviceFee: String? = null
  @SerializedName("received_amount_idr") val receivedAmountIdr: String? = null
  @SerializedName("received_amount_asset") val receivedAmountAsset: Double? = null
  /**
   * Private, so other code cannot read it, yet it still counts in equals and hashCode and shows in
   * toString; two details that differ only here are unequal.
   */
  @SerializedName("filled") private val filled: String? = null
  @SerializedName("status") val status: DcaTransactionDetailStatus? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DcaTransactionDetailModel) return false
    if (orderId != other.orderId) return false
    if (dcaName != other.dcaName) return false
    if (transactionDate != other.transactionDate) return false
    if (method != other.method) return false
    if (averagePrice != other.averagePrice) return false
    if (amount != other.amount) return false
    if (serviceFee != other.serviceFee) return false
    if (receivedAmountIdr != other.receivedAmountIdr) return false
    if (receivedAmountAsset != other.receivedAmountAsset) return false
    if (filled != other.filled) return false
    if (status != other.status) return false
    return true
  }

  /**
   * Boxed numbers hash by their standard rules: a Long xors its high and low 32 bits, so a
   * transaction_date of 5 contributes 5, and a Double hashes its bit pattern.
   */
  override fun hashCode(): Int {
    var result = orderId?.hashCode() ?: 0
    result = 31 * result + (dcaName?.hashCode() ?: 0)
    result = 31 * result + (transactionDate?.hashCode() ?: 0)
    result = 31 * result + (method?.hashCode() ?: 0)
    result = 31 * result + (averagePrice?.hashCode() ?: 0)
    result = 31 * result + (amount?.hashCode() ?: 0)
    result = 31 * result + (serviceFee?.hashCode() ?: 0)
    result = 31 * result + (receivedAmountIdr?.hashCode() ?: 0)
    result = 31 * result + (receivedAmountAsset?.hashCode() ?: 0)
    result = 31 * result + (filled?.hashCode() ?: 0)
    result = 31 * result + (status?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "DcaTransactionDetailModel(orderId=$orderId, dcaName=$dcaName, transactionDate=$transactionDate, method=$method, averagePrice=$averagePrice, amount=$amount, serviceFee=$serviceFee, receivedAmountIdr=$receivedAmountIdr, receivedAmountAsset=$receivedAmountAsset, filled=$filled, status=$status)"
  }
}
