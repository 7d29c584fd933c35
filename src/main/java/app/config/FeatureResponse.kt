package app.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The general/feature-status answer: the feature switches that FeatureStatusCache applies. */
data class FeatureResponse(
    @SerializedName("items")
    val items: List<OpenOrderResponse?>? = null
) : Serializable

/** getFeatureStatus answers with this same list of switches. */
typealias FeatureStatus = FeatureResponse
