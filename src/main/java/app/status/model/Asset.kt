package app.status.model

import java.io.Serializable
import jc.b_2

data class Asset @JvmOverloads constructor(
    @b_2("name")
    var name: String = "",
    @b_2("display_name")
    var displayName: String = "",
    @b_2("balance")
    var balance: String = "",
    @b_2("active_balance")
    var activeBalance: String = "",
    @b_2("balance_idr")
    var balanceIDR: String = "",
    @b_2("coin_name")
    var coinName: String = "",
    @b_2("img_svg")
    var image: String = "",
    @b_2("img_png")
    var imagePng: String = "",
    @b_2("is_maintenance")
    var isMaintenance: Int = 0,
    @b_2("non_deliverable")
    val non_deliverable: Boolean = false,
    @b_2("nds_info")
    val nds_info: String? = null,
    val change: String? = null,
    val pnl: String? = null
) : Serializable {
    /**
     * Resets to an empty string because balanceIDR is non-null.
     */
    fun clearBalanceIdr() {
        this.balanceIDR = ""
    }

    fun resetMaintenance() {
        this.isMaintenance = 0
    }

}
