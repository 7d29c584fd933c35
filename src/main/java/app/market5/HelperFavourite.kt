package app.market5

/** The favourite pairs store, [FavoriteCache], under the name the trade screen asks it by. */
typealias HelperFavourite = FavoriteCache
