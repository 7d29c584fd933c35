package actions

/** The US stock KYC screen the sheets' verify buttons open. */
internal const val KYC_ACTIVITY = "id.co.alrozo.usstock.kyc.ui.main.KycMainActivity"
