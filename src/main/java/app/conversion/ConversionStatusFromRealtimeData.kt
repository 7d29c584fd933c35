package app.conversion

import jc.b_2

/**
 * Declared var, so the wrapped status can be replaced after construction.
 */
data class ConversionStatusFromRealtimeData(
    @b_2("conversion_status") var conversionStatus: ConversionStatusResponse? = null
)
