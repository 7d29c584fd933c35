/*
 * Maps two redirect URLs to key lists and holds one settable verifyUri.
 */
package app.dialog3

import android.net.Uri

object AccountRedirects {
    val redirectRules = hashMapOf(
        "https://exchange.example/verify" to listOf("IS_NOT_VERIFIED_ACCOUNT"),
        "https://exchange.example/unlock_account" to listOf("IS_LOGIN")
    )

    var verifyUri: Uri? = null
}
