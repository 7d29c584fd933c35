package id.co.alrozo.ui.main.account.deleteaccount.deleteaccountsteptwo

import base.RequestCallback

/** The email step of account deletion, as its presenter drives it. */
interface DeleteAccountVerifyEmailView : RequestCallback {
    /** The confirmation email went out. */
    fun onEmailSent()

    fun showError(message: String)
}
