/*
 * Wraps one conversion status under the conversion_status key; the property is a var and can be
 * replaced.
 */
package app.conversion

import com.google.gson.annotations.SerializedName

data class ConversionStatusFromRealtimeData(
    @SerializedName("conversion_status") var conversionStatus: ConversionStatusResponse? = null
)
