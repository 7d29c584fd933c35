package pairs

import com.google.gson.annotations.SerializedName

/**
 * The cached favourite pairs (FavoriteCache.favoriteKey in "cache_data"), in the order the
 * favourites screen shows them: the same stored record as app.pair.UserFavorite.
 */
class PairCacheData(
    @SerializedName("marketFavouriteItems")
    var pairs: List<String>? = null
)
