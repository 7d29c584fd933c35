package id.co.alrozo.models.response.galvimex

import jc.b_2

/**
 * Every field has a default, so data is null when not supplied. The out modifier on T lets a model
 * of a subtype be used as one of its supertype.
 */
data class GalviMexResponseModel<out T> (
    @b_2("code")
    val code: String = "",

    @b_2("transactionId")
    val transactionId: String = "",

    @b_2("pricingStrategy")
    val pricingStrategy: String = "",

    @b_2("message")
    val message: String = "",

    @b_2("data")
    val data: T? = null,

    @b_2("extra")
    val extra: String? = null
)
