package app.filter

internal object SensitiveValueDetector {
    var enabled = false
    var initialized = false

    fun isSensitive(value: String?): Boolean {
        if (q6.a_2.b(this)) {
            return false
        }
        try {
            // stays null when the prediction is skipped or fails
            var action: String? = null
            if (!q6.a_2.b(this)) {
                try {
                    // The input is one row of 30 floats.
                    val floatArr = Array(1) { FloatArray(30) }
                    // A null result counts as "none".
                    action = e6.c_2.f(1, floatArr, arrayOf(value))?.get(0) ?: "none"
                } catch (th: Throwable) {
                    q6.a_2.a(this, th)
                }
            }
            // A null action never equals "none", so a skipped or failed prediction returns true.
            return "none" != action
        } catch (th2: Throwable) {
            q6.a_2.a(this, th2)
        }
        return false
    }
}
