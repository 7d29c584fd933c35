package app.kyc4

/** What the KYC review dialog's button does: reopen the NIK and birth-date check. */
interface NikDateNavigation {
    fun onReviewData()
}
