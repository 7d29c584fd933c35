package id.co.alrozo.ui.main.account.deleteaccount.deleteaccountsteptwo

import android.content.Context
import app.api3.ApiClient
import id.co.alrozo.ui.bases.BasePresenter

/**
 * Holds what the delete-account confirmation email is sent with: the V2 client and the email
 * value (the request's resend_email field).
 */
class DeleteAccountVerifyEmailPresenter(context: Context) : BasePresenter<DeleteAccountVerifyEmailView>(context) {
    val apiClient: ApiClient get() = storage

    var email: String = ""
}
