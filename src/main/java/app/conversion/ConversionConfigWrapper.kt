package app.conversion

import jc.b_2

/**
 * Defaults to null, so a missing conversion_config key leaves conversionConfig null.
 */
class ConversionConfigWrapper(@b_2("conversion_config") val conversionConfig: ConversionConfigResponse? = null)
