package app.pair

/**
 * The user's favourite market pairs as they are kept on the device.
 */
data class UserFavorite(
    var marketFavouriteItems: List<String>? = null
)
