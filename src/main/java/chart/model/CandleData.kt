/*
 * One candle as parsed by Gson from JSON keys Time, High, Low, Open, Close and Volume, each value
 * kept as text.
 */
package chart.model

import com.google.gson.annotations.SerializedName

data class CandleData(
    @SerializedName("Time")
    val time: String,
    @SerializedName("High")
    val high: String,
    @SerializedName("Low")
    val low: String,
    @SerializedName("Open")
    val open: String,
    @SerializedName("Close")
    val close: String,
    @SerializedName("Volume")
    val volume: String
)
