/*
 * Names the analytics type of a liveness check: the fixed "kyc", a caller-given value, or
 * "unlock_account_" followed by the transaction type.
 */
package app.liveness.model

sealed class LivenessAnalyticsType {
    abstract val analyticsType: String

    object KycType : LivenessAnalyticsType() {
        override val analyticsType = "kyc"
    }

    data class ChangeData(override val analyticsType: String) : LivenessAnalyticsType()

    data class UnlockAccount(
        val txType: String,
        override val analyticsType: String = "unlock_account_$txType"
    ) : LivenessAnalyticsType()
}
