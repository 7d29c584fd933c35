package app.filter

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import android.os.Bundle

object SensitiveParamsFilter {
    @JvmField
    var enabled = false
    var sensitiveKeys = HashSet<String>()

    /**
     * Starts the filter with a fresh key set. The served Facebook SDK (12.1) fetches no list of
     * sensitive parameters, so the set stays empty and no bundle is changed.
     */
    fun initialize() {
        sensitiveKeys = HashSet()
    }

    @JvmStatic
    fun redact(bundle: Bundle?) {
        // When this check returns true, the bundle is left untouched.
        if (CrashShieldHandler.isObjectCrashing(SensitiveParamsFilter::class.java)) {
            return
        }
        try {
            // A null bundle or a disabled filter is a no-op. Listed keys are removed from the
            // bundle in place.
            if (enabled && bundle != null) {
                val it: Iterator<String?> = sensitiveKeys.iterator()
                while (it.hasNext()) {
                    bundle.remove(it.next())
                }
            }
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, SensitiveParamsFilter::class.java)
        }
    }
}
