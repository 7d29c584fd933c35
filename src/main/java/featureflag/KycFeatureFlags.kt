package featureflag

import app.feature.FeatureStatusCache

/**
 * The server's switches for the KYC step-one camera flow. skipPhotoReview: a KITAS photo goes
 * straight back to the result flow instead of the photo review screen; off unless the server sends
 * the flag (the key name is this app's guess: "kyc_skip_photo_review").
 */
object KycFeatureFlags {
    @JvmStatic
    val skipPhotoReview: Boolean
        get() = FeatureStatusCache.getFlag(null, "kyc_skip_photo_review")
}
