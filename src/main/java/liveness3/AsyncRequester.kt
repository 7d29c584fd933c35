/*
 * Contract for sending an image file path and affiliate code, with the result delivered to a
 * LivenessCallback.
 */
package liveness3

import account2.LivenessCallback

interface AsyncRequester {
    fun request(imageFile: String, affiliateCode: String, callback: LivenessCallback)
}
