/*
 * Parses a realtime JSON array of KYC events with Gson into objects carrying an optional event
 * type and an optional nested KYC status, which can be changed in place.
 */
package id.co.alrozo.usstock.main.data.dto

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class KycStatusFromRealtime(

    @SerializedName("eventType")
    val eventType: String? = null,

    @SerializedName("kyc")
    val kyc: Kyc? = null
) {
    data class Kyc(
        @SerializedName("status")
        var status: String
    )

    companion object {
        fun fromJson(json: String?): List<KycStatusFromRealtime>? {
            val listType = object : TypeToken<List<KycStatusFromRealtime>>() {}.type
            // A null input returns null without calling Gson.
            return json?.let { Gson().fromJson<List<KycStatusFromRealtime>>(it, listType) }
        }
    }
}
