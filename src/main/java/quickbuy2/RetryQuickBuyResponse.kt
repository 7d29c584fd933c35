package quickbuy2

import jc.b_2

/**
 * Quick Buy - Retry response. Retry count is a string; parse before comparing.
 */
data class RetryQuickBuyResponse(
    @b_2("id")
    val id: String,

    @b_2("retry_count")
    val retryCount: String,
)
