/*
 * Filter holding page, status and asset, serialized by Gson under those same keys and compared by
 * value.
 */
package filter

import com.google.gson.annotations.SerializedName

class FilterPortfolio(
    @field:SerializedName("page") private val page: String?,
    @field:SerializedName("status") private val status: String?,
    @field:SerializedName("asset") private val asset: String?
) {
    /**
     * Equal only when all three fields match, with two nulls counting as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterPortfolio) return false
        if (page != other.page) return false
        if (status != other.status) return false
        if (asset != other.asset) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so a filter with all three fields null hashes to 0.
        var result = page?.hashCode() ?: 0
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (asset?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FilterPortofolio(page=$page, status=$status, unit=$asset)"
    }
}
