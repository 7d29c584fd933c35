/*
 * Generic response envelope: String status fields plus an optional payload of type T in data.
 */
package id.co.alrozo.models.response.galvimex

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor and keys absent
 * from the JSON keep "" or null. T is declared out, so the envelope can be read as one of a
 * supertype.
 */
data class GalviMexResponseModel<out T> (
    @SerializedName("code")
    val code: String = "",

    @SerializedName("transactionId")
    val transactionId: String = "",

    @SerializedName("pricingStrategy")
    val pricingStrategy: String = "",

    @SerializedName("message")
    val message: String = "",

    @SerializedName("data")
    val data: T? = null,

    @SerializedName("extra")
    val extra: String? = null
)
