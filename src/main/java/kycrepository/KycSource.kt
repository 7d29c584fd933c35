package kycrepository

import kyc2.KycSingleton

/** The KYC draft the step-two forms save into, as the financial form's factory takes it. */
object KycSource {
    /** The step-two part of the process-wide KYC draft ([KycSingleton.StepTwo]). */
    @Suppress("FunctionName")
    fun Default(): KycSingleton.StepTwo = KycSingleton.StepTwo()
}
