package app.liveness.model

/**
 * Plain class, so two outcomes are equal only when they are the same instance. [licenseKey] is the
 * liveness licence fetched (or cached) for the SDK; it is null when the fetch failed.
 */
class LivenessOutcome(val licenseKey: String?, val success: Boolean) {
    /** [licenseKey] under the name this class first gave it. */
    val message: String? get() = licenseKey
}
