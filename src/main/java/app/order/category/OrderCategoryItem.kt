package app.order.category

/**
 * isSelected and iconResId take part in equals, so they affect DiffUtil results.
 */
data class OrderCategoryItem(
        @jc.b_2("id") val id: String? = null,
        @jc.b_2("name") val name: String ?= null,
        var isSelected: Boolean = false, // Apakah kategori ini sedang dipilih
        var iconResId: Int = 0 // Resource untuk icon kategori
)
