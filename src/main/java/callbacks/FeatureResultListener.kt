package callbacks

import d30.FeatureCallback

/**
 * A [FeatureCallback] as some screens write it: a failure reaches [onFailure]; [onCancel] is for
 * a screen that stops waiting.
 */
interface FeatureResultListener : FeatureCallback {
    fun onFailure(message: String?) {}

    fun onCancel() {}

    override fun onError(message: String) = onFailure(message)
}
