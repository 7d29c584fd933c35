package analytics.params

import java.util.HashMap

class CodeSelectParams @JvmOverloads constructor(
    code: Int = 0,
    parameter_type: Int? = null,
) : BaseParams() {
    /** The code; callers also name it parameter_type. */
    val code: Int = parameter_type ?: code

    override fun toMap(): HashMap<String, Any?> {
        // Every code other than 3 returns the shared params map unchanged.
        return when (code) {
            0 -> params
            1 -> params
            2 -> params
            // This code sends no parameters at all
            3 -> HashMap()
            4 -> params
            else -> params
        }
    }
}
