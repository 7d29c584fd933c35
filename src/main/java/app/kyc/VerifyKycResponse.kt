/*
 * Holds the KYC verification reply: an optional error list and an attestation verdict, both null
 * when absent.
 */
package app.kyc

import java.util.ArrayList
import com.google.gson.annotations.SerializedName
import errors.ErrorItem

data class VerifyKycResponse(

    @SerializedName("error_type")
    val errorType: ArrayList<ErrorItem>? = null,

    @SerializedName("attestation_verdict")
    val attestationVerdict: String? = null
)
