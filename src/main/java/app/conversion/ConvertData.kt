package app.conversion

import jc.b_2

/**
 * Holds only the conversion id, which is null when the key is absent.
 */
data class ConvertData(@b_2("internal_conversion_id") val internalConversionId : String? = null)
