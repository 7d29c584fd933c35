/*
 * Asks the on-device integrity model whether a string is sensitive, treating any predicted label
 * other than "none" as sensitive. CrashShieldHandler guards each step, so errors are recorded
 * instead of thrown.
 */
package app.filter

import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

internal object SensitiveValueDetector {
    var enabled = false
    var initialized = false

    fun isSensitive(value: String?): Boolean {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false
        }
        try {
            // stays null when the prediction is skipped or fails
            var action: String? = null
            if (!CrashShieldHandler.isObjectCrashing(this)) {
                try {
                    val floatArr = Array(1) { FloatArray(30) }
                    action = ModelManager.predict(ModelManager.Task.MTML_INTEGRITY_DETECT, floatArr, arrayOf(value) as Array<String>)?.get(0) ?: "none"
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, this)
                }
            }
            // A null prediction result counts as "none", but a failed or skipped prediction leaves
            // action null, which makes this return true.
            return "none" != action
        } catch (th2: Throwable) {
            CrashShieldHandler.handleThrowable(th2, this)
        }
        return false
    }
}
