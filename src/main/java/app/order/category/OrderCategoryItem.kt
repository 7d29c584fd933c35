package app.order.category

import com.google.gson.annotations.SerializedName

/**
 * isSelected and iconResId take part in equals, so they affect DiffUtil results.
 */
data class OrderCategoryItem(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String ?= null,
        var isSelected: Boolean = false, // Apakah kategori ini sedang dipilih
        var iconResId: Int = 0 // Resource untuk icon kategori
)
