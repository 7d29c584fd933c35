package app.market5

import android.content.Context
import com.google.gson.GsonBuilder
import app.pair.UserFavorite as HistoryAdapter
import database2.PrefsHelper

object FavoriteCache {

    private val prefs by lazy { PrefsHelper() }

    /** The store the favourites are kept in, for the screens that edit them. */
    @JvmName("favoritePrefs") fun getPrefs(): PrefsHelper = prefs

    private val gson by lazy { GsonBuilder().create() }

    val favoriteKey = "SHARED_PREF_KEY_USER_FAVORITE"

    fun getUserFavorites( mContext: Context): List<String> {
        // Any exception, including a failed cast, gives an empty list.
        return try {
            val userFavorite = prefs.loadObjectPrefs(mContext, HistoryAdapter::class.java,
                favoriteKey, "cache_data") as HistoryAdapter
            // Fills the null list on the loaded object so the loop below cannot throw.
            if (userFavorite.marketFavouriteItems == null) {
                userFavorite.marketFavouriteItems = emptyList()
            }

            val list: MutableList<String> = mutableListOf()
            userFavorite.marketFavouriteItems!!.forEach { list.add(it) }

            // Returns a fresh read-only list, not the stored one.
            list.toList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    @JvmStatic
    fun isFavorite( mContext: Context, pairs: String?): Boolean {
        return try {
            (prefs.loadObjectPrefs(mContext, HistoryAdapter::class.java,
                favoriteKey, "cache_data") as HistoryAdapter).marketFavouriteItems!!.contains(pairs)
        } catch (e: Exception) {
            // Any failure reads as not a favourite; so does a null pair (contains finds none).
            false
        }
    }
}
