/*
 * Carries one coin's holdings as parsed from JSON, with amounts kept as strings. Serializable lets
 * an instance be passed whole, and two methods reset mutable fields in place.
 */
package app.status.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Asset @JvmOverloads constructor(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("display_name")
    var displayName: String = "",
    @SerializedName("balance")
    var balance: String = "",
    @SerializedName("active_balance")
    var activeBalance: String = "",
    @SerializedName("balance_idr")
    var balanceIDR: String = "",
    @SerializedName("coin_name")
    var coinName: String = "",
    @SerializedName("img_svg")
    var image: String = "",
    @SerializedName("img_png")
    var imagePng: String = "",
    @SerializedName("is_maintenance")
    var isMaintenance: Int = 0,
    @SerializedName("non_deliverable")
    val non_deliverable: Boolean = false,
    @SerializedName("nds_info")
    val nds_info: String? = null,
    val change: String? = null,
    val pnl: String? = null
) : Serializable {
    fun clearBalanceIdr() {
        this.balanceIDR = ""
    }

    fun resetMaintenance() {
        this.isMaintenance = 0
    }

}
