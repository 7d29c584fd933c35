package liveness.model

import jc.b_2

/**
 * data is null when absent, so getData() callers must handle null. code, transactionId and extra
 * have no getters.
 */
data class LivenessResponse<T>(
    @b_2("code")
    private val code: String = "",
    @b_2("transactionId")
    private val transactionId: String = "",
    @b_2("pricingStrategy")
    private val pricingStrategy: String = "",
    @b_2("message")
    val message: String = "",
    @b_2("data")
    val data: T? = null,
    @b_2("extra")
    private val extra: String? = null
) {

    @JvmName("readData")
    fun getData(): T? {
        return data
    }

    @JvmName("readMessage")
    fun getMessage(): String {
        return message
    }

}
