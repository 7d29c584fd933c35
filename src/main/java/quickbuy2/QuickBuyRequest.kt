package quickbuy2

import jc.b_2

//
// Quick Buy - Buy Request
//
data class QuickBuyRequest(
    @b_2("pair")
    val pair: String,

    @b_2("amount")
    val amount: Int,

    @b_2("payment_channel")
    val paymentChannel: String
)
