/*
 * Gson body that pairs an item id with its order, both sent as strings.
 */
package app.withdraw.model

import com.google.gson.annotations.SerializedName

data class RequestReorder(
    @SerializedName("id")
    var id: String,
    @SerializedName("order")
    var order: String,
)
