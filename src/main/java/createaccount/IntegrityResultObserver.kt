package createaccount

import androidx.lifecycle.Observer
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity

/**
 * The server asked for a Play Integrity verdict: the value is the request's nonce, for which the
 * screen requests a token (IntegrityTokenCallback sends it back). A null or blank nonce asks
 * nothing.
 */
class IntegrityResultObserver(private val activity: CreateAccountActivity) : (String?) -> Unit, Observer<String?> {
    override fun onChanged(value: String?) = invoke(value)

    override fun invoke(value: String?) {
        if (!value.isNullOrBlank()) activity.requestIntegrityToken(value)
    }
}
