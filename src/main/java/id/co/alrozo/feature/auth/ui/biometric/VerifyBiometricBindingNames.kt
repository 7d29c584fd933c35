package id.co.alrozo.feature.auth.ui.biometric

import app.ui.binding.ButtonsToolbarBinding

/*
 * The biometric verification screen's views (activity_verify_biometric) under their layout ids, as
 * VerifyBiometricActivity and app.auth.biometric.RetryVerifyClick read them; the screen's binding
 * is the shared button + two texts + toolbar class, built as (btnVerify, tvDescription,
 * tvOtherMethodVerification, root, toolbar).
 */
val ButtonsToolbarBinding.btnVerify get() = btnFirst
val ButtonsToolbarBinding.tvDescription get() = tvTitle
/** The description line the verification type sets (withdrawal, address add/edit). */
val ButtonsToolbarBinding.firstText get() = tvTitle
val ButtonsToolbarBinding.tvOtherMethodVerification get() = tvMessage
val ButtonsToolbarBinding.toolbar get() = customToolbarTextAlign
