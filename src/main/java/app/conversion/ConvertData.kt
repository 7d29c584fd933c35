/*
 * Reads only the internal_conversion_id key from a JSON object, and stays null when that key is
 * absent.
 */
package app.conversion

import com.google.gson.annotations.SerializedName

data class ConvertData(@SerializedName("internal_conversion_id") val internalConversionId : String? = null)
