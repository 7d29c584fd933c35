package app.kyc

import jc.b_2

/**
 * All three flags default to false, so a bare instance has no step verified.
 */
data class KycStepDto(
    @b_2("isStepOneVerified")
    var isStepOneVerified: Boolean = false,

    @b_2("isStepTwoVerified")
    var isStepTwoVerified: Boolean = false,

    @b_2("isStepThreeVerified")
    var isStepThreeVerified: Boolean = false,
)
