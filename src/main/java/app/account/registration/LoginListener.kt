/*
 * Lets LoginCallback report a lost-credential reply: onResult with data and message, or onSuccess.
 */
package app.account.registration

import accountmodel.LostCredentialResponse

interface LoginListener {
    fun onResult(response: LostCredentialResponse?,msg: String?)
    fun onSuccess()
}
