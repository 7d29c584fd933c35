/*
 * Asks Play Integrity for a token and routes the outcome to an IntegrityCallback, tagging failures
 * with the flow string.
 */
package app.attestation

import android.content.Context
import android.util.Base64
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityServiceException
import com.google.android.play.core.integrity.IntegrityTokenRequest

object IntegrityTokenRequester {

    // Google Cloud project number linked to the Play Integrity API
    private const val CLOUD_PROJECT_NUMBER = 0L

    @JvmStatic
    fun requestToken(
        activity: Context,
        nonce: String,
        callback: IntegrityCallback?,
        flow: String
    ) {
        // The nonce is sent as its UTF-8 bytes in URL-safe Base64 without padding or line breaks;
        // for example, "ab" becomes "YWI".
        val base64Encoded = Base64.encodeToString(
            nonce.toByteArray(Charsets.UTF_8),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
        val integrityManager = IntegrityManagerFactory.create(activity)
        val task = integrityManager.requestIntegrityToken(
            IntegrityTokenRequest.builder()
                .setNonce(base64Encoded)
                .setCloudProjectNumber(CLOUD_PROJECT_NUMBER).build())

        task.addOnSuccessListener { r ->
            callback!!.onResult(r.token())
        }

        // Only IntegrityServiceException carries an API error code, so it goes to onException. Any
        // other exception reaches onFailure with just the flow. Both are skipped when callback is
        // null.
        task.addOnFailureListener { exception ->
            if (exception is IntegrityServiceException) {
                callback?.onException(flow, exception)
            } else {
                callback?.onFailure(flow)
            }
        }
    }
}
