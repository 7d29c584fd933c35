/*
 * Gson-mapped pair of optional unit and label strings, also Java Serializable so it can be written
 * to a Bundle.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DcaTransactionDetailStatusModel(
    @SerializedName("unit")
    val unit: String? = null,
    @SerializedName("label")
    val label: String? = null,
): Serializable
