package id.co.alrozo.core.core_common.shared_activity.verificationoption

import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.VerificationOptionView

// The verification host reads each channel fragment's getters under their property names.

val VerificationOptionView.prefix: String get() = getPrefix()

val VerificationOptionView.otpKey: String? get() = getOtpKey()

val VerificationOptionView.retryLimit: Int get() = getRetryLimit()

val VerificationOptionView.title: String get() = getTitle()

val VerificationOptionView.shortTitle: String get() = getShortTitle()
