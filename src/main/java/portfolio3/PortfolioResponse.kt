/*
 * Top-level portfolio payload that Gson fills from one JSON object: the return series, the
 * performance data, the asset allocation, the value estimate and an update stamp. The JSON key
 * "return" maps to assetReturn, and the key "data" maps to assetPerformance. Three sections are
 * public lateinit vars and two are private, and each one also has an explicit getter. equals,
 * hashCode and toString call into every nested object, so they walk the whole tree and throw if
 * any of these five fields is unset.
 */
package portfolio3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PortfolioResponse : Serializable {
    @SerializedName("return")
    lateinit var assetReturn: AssetReturn

    @SerializedName("data")
    lateinit var assetPerformance: AssetPerformance

    @SerializedName("asset_allocation")
    lateinit var assetAllocation: AssetAllocation

    @SerializedName("asset_estimation")
    private lateinit var assetEstimation: AssetEstimation

    @SerializedName("updatedAt")
    private lateinit var updatedAt: String

    /**
     * The Value suffix keeps this JVM name apart from getAssetAllocation, which the public
     * property already generates. The performance and return accessors below follow the same
     * pattern.
     */
    @JvmName("getAssetAllocationValue")
    fun getAssetAllocation(): AssetAllocation {
        return assetAllocation
    }

    fun getAssetEstimation(): AssetEstimation {
        return assetEstimation
    }

    @JvmName("getAssetPerformanceValue")
    fun getAssetPerformance(): AssetPerformance {
        return assetPerformance
    }

    @JvmName("getAssetReturnValue")
    fun getAssetReturn(): AssetReturn {
        return assetReturn
    }

    fun getUpdatedAt(): String {
        return updatedAt
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PortfolioResponse) return false

        if (assetReturn != o.assetReturn) return false
        if (assetPerformance != o.assetPerformance) return false
        if (assetAllocation != o.assetAllocation) return false
        if (assetEstimation != o.assetEstimation) return false
        if (updatedAt != o.updatedAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = assetReturn.hashCode()
        result = 31 * result + assetPerformance.hashCode()
        result = 31 * result + assetAllocation.hashCode()
        result = 31 * result + assetEstimation.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "PortfolioResponse(assetReturn=$assetReturn, assetPerformance=$assetPerformance, assetAllocation=$assetAllocation, assetEstimation=$assetEstimation, updatedAt=$updatedAt)"
    }
}
