/*
 * Unwraps the JSON object whose conversion_config key holds the limits and fee.
 */
package app.conversion

import com.google.gson.annotations.SerializedName

class ConversionConfigWrapper(@SerializedName("conversion_config") val conversionConfig: ConversionConfigResponse? = null)
