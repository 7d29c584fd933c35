package quickbuy2

import jc.b_2

//
// Quick Buy - Retry request
//
data class RetryQuickBuyRequest(
    @b_2("id")
    val id: String
)
