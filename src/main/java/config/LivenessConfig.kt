package config

/**
 * Settings of a liveness run: how many retries, the time limit in milliseconds, the lowest
 * accepted score, and the detection threshold (30 to 100).
 */
class LivenessConfig {
    var retryCount: Int? = null
    var timeoutMs: Int? = null
    var minScore: Int? = null
    var enabled: Boolean = false
    var threshold: Int? = null
}
