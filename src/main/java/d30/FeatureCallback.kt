package d30

/** Told how a refresh of the feature switches goes: it starts, then succeeds or fails with a message. */
interface FeatureCallback {
    fun onLoading() {}

    fun onSuccess()

    fun onError(message: String) {}
}
