package id.co.alrozo.feature.auth.ui.login

import app.ui.binding.EmailLoginBinding

/*
 * The login form's views under the layout ids LoginActivity reads them by; createBinding hands
 * them to EmailLoginBinding in this order: btForgotPassword, btInternalTesting, btLogin,
 * btnGoogleSignIn, etEmail, etPassword, groupSocial, toolbar, tvRegister.
 */
val EmailLoginBinding.btForgotPassword get() = tvTitle
val EmailLoginBinding.btInternalTesting get() = btnFirst
val EmailLoginBinding.btLogin get() = btnSecond
val EmailLoginBinding.btnGoogleSignIn get() = btnThird
val EmailLoginBinding.etEmail get() = editFirst
val EmailLoginBinding.etPassword get() = editSecond
val EmailLoginBinding.groupSocial get() = group
val EmailLoginBinding.toolbar get() = customToolbarTextAlign
val EmailLoginBinding.tvRegister get() = txtMessage
