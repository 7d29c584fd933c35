package app.kyc

import java.util.ArrayList
import jc.b_2
import errors.ErrorItem

/**
 * Both fields default to null, so an instance may carry neither errors nor verdict.
 */
data class VerifyKycResponse(

    @b_2("error_type")
    val errorType: ArrayList<ErrorItem>? = null,

    @b_2("attestation_verdict")
    val attestationVerdict: String? = null
)
