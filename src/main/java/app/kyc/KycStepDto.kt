/*
 * Carries three KYC step flags, serialized under their own property names.
 */
package app.kyc

import com.google.gson.annotations.SerializedName

/**
 * Every flag defaults to false when omitted.
 */
data class KycStepDto(
    @SerializedName("isStepOneVerified")
    var isStepOneVerified: Boolean = false,

    @SerializedName("isStepTwoVerified")
    var isStepTwoVerified: Boolean = false,

    @SerializedName("isStepThreeVerified")
    var isStepThreeVerified: Boolean = false,
)
