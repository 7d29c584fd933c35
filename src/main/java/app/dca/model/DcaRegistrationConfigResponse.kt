/*
 * Carries a registration configuration as Gson reads it: notes, the url_tnc link, available
 * assets, auto-input strings, amount and date settings, frequency options and periods, all
 * compared by value. Because the class has a no-argument constructor, an absent available_asset or
 * frequency key leaves an empty list. An absent auto_input_list, period, amount_config or
 * date_config stays null, so only those four need a null check.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

class DcaRegistrationConfigResponse {
  @SerializedName("notes") val notes: String? = null
  @SerializedName("url_tnc") val urlTnc: String? = null
  @SerializedName("available_asset") val availableAsset: List<DcaAvailableAsset> = ArrayList()
  @SerializedName("auto_input_list") val autoInputList: List<String>? = null
  @SerializedName("amount_config") val amountConfig: DcaAmountConfig? = null
  @SerializedName("date_config") val dateConfig: DcaDateConfig? = null
  /**
   * The JSON key is frequency but the property is frequencyOptions; how this list compares between
   * two responses depends on TransactionFrequencyConfig's own equals.
   */
  @SerializedName("frequency") val frequencyOptions: List<TransactionFrequencyConfig> = ArrayList()
  @SerializedName("period") val period: List<DcaPeriodModel>? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DcaRegistrationConfigResponse) return false
    if (notes != other.notes) return false
    if (urlTnc != other.urlTnc) return false
    if (availableAsset != other.availableAsset) return false
    if (autoInputList != other.autoInputList) return false
    if (amountConfig != other.amountConfig) return false
    if (dateConfig != other.dateConfig) return false
    if (frequencyOptions != other.frequencyOptions) return false
    if (period != other.period) return false
    return true
  }

  override fun hashCode(): Int {
    var result = notes?.hashCode() ?: 0
    result = 31 * result + (urlTnc?.hashCode() ?: 0)
    result = 31 * result + availableAsset.hashCode()
    result = 31 * result + (autoInputList?.hashCode() ?: 0)
    result = 31 * result + (amountConfig?.hashCode() ?: 0)
    result = 31 * result + (dateConfig?.hashCode() ?: 0)
    result = 31 * result + frequencyOptions.hashCode()
    result = 31 * result + (period?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "DcaRegistrationConfigResponse(notes=$notes, urlTnc=$urlTnc, availableAsset=$availableAsset, autoInputList=$autoInputList, amountConfig=$amountConfig, dateConfig=$dateConfig, frequencyOptions=$frequencyOptions, period=$period)"
  }
}
