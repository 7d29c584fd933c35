/*
 * Holds the hour, minute and seconds of a payment option's schedule_time as strings exactly as
 * sent, with no parsing or range check, and compares them field by field.
 */
package app.dca.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class DcaPaymentScheduleTime : Serializable {
  @SerializedName("hour") val hour: String? = null
  @SerializedName("minute") val minute: String? = null
  @SerializedName("seconds") val seconds: String? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DcaPaymentScheduleTime) return false
    if (hour != other.hour) return false
    if (minute != other.minute) return false
    if (seconds != other.seconds) return false
    return true
  }

  /**
   * All three null gives 0; hour "1" alone gives 49 times 961, which is 47089, because the hour
   * hash is multiplied by 31 twice.
   */
  override fun hashCode(): Int {
    var result = hour?.hashCode() ?: 0
    result = 31 * result + (minute?.hashCode() ?: 0)
    result = 31 * result + (seconds?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "DcaPaymentScheduleTime(hour=$hour, minute=$minute, seconds=$seconds)"
  }
}
