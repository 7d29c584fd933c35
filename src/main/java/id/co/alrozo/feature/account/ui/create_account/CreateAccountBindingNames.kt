package id.co.alrozo.feature.account.ui.create_account

import ui.binding.RegisterFormBinding

/*
 * The sign-up form's views (activity_create_account) under their layout ids, as
 * CreateAccountActivity and the app.account.register validation listeners read them; the screen's
 * binding is the shared register form class, built as (root, btnCreateAccount, etEmail,
 * etPassword, etReferral, etUsername, ivScanQR, nsView, toolbar, tvPhoneNumberError,
 * tvReferralError, tvUsernameError).
 */
val RegisterFormBinding.btnCreateAccount get() = button
val RegisterFormBinding.etEmail get() = emailInput
val RegisterFormBinding.etPassword get() = passwordInput
val RegisterFormBinding.etReferral get() = codeInput
val RegisterFormBinding.etUsername get() = otherInput
val RegisterFormBinding.ivScanQR get() = imageView
val RegisterFormBinding.nsView get() = scrollView
val RegisterFormBinding.tvPhoneNumberError get() = label1
val RegisterFormBinding.tvReferralError get() = label2
val RegisterFormBinding.tvUsernameError get() = label3
