/*
 * Success handler that passes the Play Integrity token on as UTF-8 bytes in URL-safe, unpadded,
 * unwrapped Base64, unlike IntegrityTokenRequester, which forwards the token raw.
 */
package app.attestation

import android.util.Base64
import com.google.android.play.core.integrity.IntegrityTokenResponse

class TokenBase64Encoder(
    private val callback: IntegrityCallback
) : (IntegrityTokenResponse) -> Unit {

    override operator fun invoke(r: IntegrityTokenResponse) {
        val token = r.token().toByteArray(Charsets.UTF_8)
        callback.onResult(Base64.encodeToString(token, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
    }
}
