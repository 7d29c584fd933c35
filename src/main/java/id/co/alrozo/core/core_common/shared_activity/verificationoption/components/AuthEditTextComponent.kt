package id.co.alrozo.core.core_common.shared_activity.verificationoption.components

/** The OTP edit-text input of the verification screens (request, resend and warning box). */
typealias AuthEditTextComponent = app.authinput.AuthVerificationView
