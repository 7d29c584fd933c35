/*
 * Carries the id and retry count, as a string, from a quick-buy retry.
 */
package quickbuy2

import com.google.gson.annotations.SerializedName

data class RetryQuickBuyResponse(
    @SerializedName("id")
    val id: String,

    @SerializedName("retry_count")
    val retryCount: String,
)
