/*
 * Carries one info row's title, name, shown and raw values, copy message, tooltip, warning notes
 * and view type, with value-based equals, hashCode and toString. Unlike the other models here it
 * takes its fields through a primary constructor and has no no-argument constructor, so Gson
 * allocates it without running any constructor or initializer and writes each field straight from
 * the JSON.
 */
package app.dca.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class Info(
  @SerializedName("info_title") val infoTitle: String,
  @SerializedName("info_name") val infoName: String?,
  @SerializedName("info_value_view") val infoValueView: String?,
  @SerializedName("info_value") val infoValue: String,
  @SerializedName("copy_message") val copyMessage: String,
  @SerializedName("tooltip") val tooltip: Tooltip?,
  @SerializedName("warning_notes") val warningNotes: String?,
  @SerializedName("view_type") val viewType: String
) : Serializable {
  /**
   * Not a constructor parameter, so an Info built in code always has false here; only Gson,
   * writing the field from is_allow_copy, can make it true.
   */
  @SerializedName("is_allow_copy") val isAllowCopy: Boolean = false

  /** [viewType], the row's type code, under the name the pending deposit's detail reads it by. */
  val status: String get() = viewType

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Info) return false
    if (infoTitle != other.infoTitle) return false
    if (infoName != other.infoName) return false
    if (infoValueView != other.infoValueView) return false
    if (infoValue != other.infoValue) return false
    if (isAllowCopy != other.isAllowCopy) return false
    if (copyMessage != other.copyMessage) return false
    if (tooltip != other.tooltip) return false
    if (warningNotes != other.warningNotes) return false
    if (viewType != other.viewType) return false
    return true
  }

  /**
   * The non-null strings hash directly, the nullable ones fall back to 0, and isAllowCopy is
   * folded in fifth as 1 or 0; status is derived from viewType and adds nothing of its own.
   */
  override fun hashCode(): Int {
    var result = infoTitle.hashCode()
    result = 31 * result + (infoName?.hashCode() ?: 0)
    result = 31 * result + (infoValueView?.hashCode() ?: 0)
    result = 31 * result + infoValue.hashCode()
    result = 31 * result + (if (isAllowCopy) 1 else 0)
    result = 31 * result + copyMessage.hashCode()
    result = 31 * result + (tooltip?.hashCode() ?: 0)
    result = 31 * result + (warningNotes?.hashCode() ?: 0)
    result = 31 * result + viewType.hashCode()
    return result
  }

  override fun toString(): String {
    return "Info(infoTitle=$infoTitle, infoName=$infoName, infoValueView=$infoValueView, infoValue=$infoValue, isAllowCopy=$isAllowCopy, copyMessage=$copyMessage, tooltip=$tooltip, warningNotes=$warningNotes, viewType=$viewType)"
  }
}
