/*
 * Keeps the user's favourite market pairs as a UserFavorite record in the "cache_data"
 * SharedPreferences under FavoriteCache.favoriteKey, and publishes results through three LiveData
 * fields. Add and remove rewrite that record, republish the list read back through FavoriteCache,
 * then send the change to the backend when SignInRepository.isSignInRequired() is true.
 * loadFavourites merges server favourites into the record only on its first call, as tracked by
 * firstLoad; later calls just republish the cache. filterFavourites matches pair names against
 * market descriptions off the main thread and returns the matches on the main thread.
 */
package app.market4

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import app.api4.ListPayload
import app.market3.MarketLookupLambda
import app.market3.MarketRepoProvider
import app.market3.MarketRepoPutLambda
import app.market3.MarketRepoRemoveLambda
import app.market5.FavoriteCache
import app.pair.UserFavorite
import app.signin.SignInRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import id.co.alrozo.core.core_api.helpers.NativeHelper
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import market.MarketDataResponse
import market.MarketResponse2
import network.support.RequestCacheStore
import plugin.LegacyPluginBase
import database2.PrefsHelper
import tasks.DelayedRunnable
import util.StringUtils

/**
 * Use case yang berisi seluruh business logic terkait Favourite Market.
 *
 * Bertanggung jawab untuk:
 * - Memuat daftar favourite dari cache lokal maupun remote (server).
 * - Menyimpan dan menghapus favourite baik di cache lokal maupun backend.
 * - Menyaring data market berdasarkan daftar favorite yang dipass masuk.
 */
object FavouriteListUseCase {
    /**
     * Starts true and is cleared by the first loadFavourites call; nothing in this object sets it
     * back, so only that first call can reach the server.
     */
    var firstLoad = true
    @JvmField val favouriteListLiveData: MutableLiveData<ApiResult<List<String>>> = MutableLiveData()
    /**
     * Receives the backend outcome of removeFavourite, reset to Empty at the start of each
     * removal.
     */
    val favouriteStatusLiveData: MutableLiveData<ApiResult<Any?>> = MutableLiveData()
    /**
     * Receives the backend outcome of addFavourite; reset to Empty each time the local list is
     * refreshed after an add.
     */
    val syncResultLiveData: MutableLiveData<ApiResult<Void?>> = MutableLiveData()

    /**
     * Listener untuk mengembalikan hasil filter market berdasarkan daftar pair favourite pengguna.
     */
    interface FavouriteListListener {
        // Called on the main thread with the markets that matched, in the order of the favourites
        // list.
        fun onFavouritesLoaded(favourites: List<MarketResponse2>)
    }

    /**
     * Mem-filter daftar market general (`MarketResponse2`) berdasarkan pair favourite user.
     * Proses filtering dijalankan di background thread, lalu hasilnya dikembalikan ke main thread melalui callback.
     */
    @JvmStatic
    fun filterFavourites(
        favourites: List<String>?,
        markets: List<MarketResponse2>?,
        listener: FavouriteListListener
    ) {
        // Runs the matching in a GlobalScope coroutine on the IO dispatcher, so it is not
        // cancelled along with any caller.
        GlobalScope.launch(Dispatchers.IO) {
            val data = ArrayList<MarketResponse2>()

            // Names are compared ignoring case, and only the first matching market is taken.
            // Favourites with no match are dropped, and a null list on either side gives an empty
            // result. Example: favourites ["btcidr", "xyz"] with one market whose desc is "BTCIDR"
            // gives that single market. A favourite listed twice adds its market twice.
            favourites?.forEach { favouriteStr ->
                markets?.find { it.desc.equals(favouriteStr, true) }?.let {
                    data.add(it)
                }
            }

            // The listener is switched onto the main thread so it can update views or LiveData
            // directly.
            withContext(Dispatchers.Main) {
                listener.onFavouritesLoaded(data)
            }
        }
    }

    /**
     * Menambahkan pair ke daftar favourite.
     *
     * Langkah:
     * - Cek cache lokal terlebih dahulu
     * - Simpan pair ke cache dan perbarui UI
     * - Jika user sudah login, sinkronisasi ke backend
     */
    @JvmStatic
    fun addFavourite(context: Context, pair: String) {
        // Uses setValue, so addFavourite must run on the main thread; it clears the sync state and
        // republishes whatever FavoriteCache reads back.
        val refreshFromCache = {
            syncResultLiveData.value = ApiResult.Empty()
            favouriteListLiveData.value =
                ApiResult.Success(FavoriteCache.getUserFavorites(context))
        }
        // Read or write failures are only printed; the backend request below is still sent.
        try {
            val favoriteKey: String = FavoriteCache.favoriteKey
            // A missing record becomes a new UserFavorite, so the first add on a fresh install
            // still works.
            val data = PrefsHelper.SharedPrefsCache.read(
                context,
                UserFavorite::class.java,
                favoriteKey,
                "cache_data"
            ) ?: UserFavorite()
            // A stored record without items, or none yet (a fresh install), is treated as empty,
            // so the new pair can still be appended.
            if (data.marketFavouriteItems == null) {
                data.marketFavouriteItems = emptyList()
            }
            val updatedFavorite = data.marketFavouriteItems!!.toMutableList()
            updatedFavorite.add(pair)
            // distinct() keeps the first occurrence, so re-adding a pair leaves the order alone:
            // ["A","B"] plus "A" becomes ["A","B","A"], then ["A","B"].
            data.marketFavouriteItems = updatedFavorite.distinct().toList()
            // serializeNulls writes null fields explicitly instead of omitting them from the
            // stored JSON.
            val gson = GsonBuilder()
                .serializeNulls()
                .create()
            try {
                val dataToSave = gson.toJson(data)
                val editor =
                    PrefsHelper.SharedPreferencesProvider.get(context, "cache_data").edit()
                editor.putString(favoriteKey, dataToSave)
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply()
                // The list is republished only after a successful write; on failure the LiveData
                // keeps its old value.
                refreshFromCache()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs whatever the local step did; the server's answer or error goes to
        // syncResultLiveData, not to the favourite list.
        if (SignInRepository.isSignInRequired()) {
            val binding = MarketRepoProvider(context)
            binding.getClient()
                .send(
                    MarketRepoPutLambda(binding, pair),
                    object : LegacyPluginBase<Void?>() {
                        override fun onError(time: String?) {
                            StringUtils.postError(time, syncResultLiveData)
                        }

                        override fun onEventReady(e: ApiResponse<Void?>) {
                            syncResultLiveData.value = ApiResult.Success(e.data)
                        }
                    }
                )
        }
    }


    /**
     * Menghapus pair dari daftar favourite.
     *
     * Sama seperti `addFavourite`, proses ini akan:
     * - Perbarui cache lokal
     * - Jika login: hapus di backend
     */
    @JvmStatic
    fun removeFavourite(context: Context, pair: String) {
        // Reset before any work so observers don't act on an earlier removal's result.
        favouriteStatusLiveData.value = ApiResult.Empty()
        val refreshFromCache = {
            favouriteListLiveData.value =
                ApiResult.Success(FavoriteCache.getUserFavorites(context))
        }
        try {
            val favoriteKey: String = FavoriteCache.favoriteKey
            // The !! throws when no record is stored; the outer catch swallows that silently, so
            // nothing is republished, yet the backend request below is still sent.
            val data = PrefsHelper.SharedPrefsCache.read(
                context,
                UserFavorite::class.java,
                favoriteKey,
                "cache_data"
            )!!
            (data.marketFavouriteItems as MutableList<String>).remove(pair)
            // After removal, distinct() also drops any duplicates already stored.
            val favorite = data.marketFavouriteItems!!
            data.marketFavouriteItems = favorite.distinct()
            val gson = GsonBuilder()
                .serializeNulls()
                .create()
            try {
                val dataToSave = gson.toJson(data)
                val editor: SharedPreferences.Editor =
                    PrefsHelper.SharedPreferencesProvider.get(context, "cache_data").edit()
                editor.putString(favoriteKey, dataToSave)
                editor.apply()
                refreshFromCache()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
        }
        // Same remote step as addFavourite, reporting into favouriteStatusLiveData instead.
        if (SignInRepository.isSignInRequired()) {
            val binding = MarketRepoProvider(context)
            binding.getClient()
                .send(
                    MarketRepoRemoveLambda(binding, pair),
                    object : LegacyPluginBase<Any?>() {
                        override fun onError(time: String?) {
                            StringUtils.postError(time, favouriteStatusLiveData)
                        }

                        override fun onEventReady(e: ApiResponse<Any?>) {
                            favouriteStatusLiveData.value = ApiResult.Success(e.data)
                        }
                    }
                )
        }
    }

    /**
     * Memuat daftar favourite dari cache lokal atau backend (jika user login).
     *
     * - Jika belum login: gunakan cache lokal
     * - Jika login: sync dengan server, lalu simpan ke cache
     */
    @JvmStatic
    fun loadFavourites(context: Context) {
        // Only the first call reaches the remote or validation path; the flag is cleared up front,
        // so a failed first load is not retried by later calls.
        if (firstLoad) {
            firstLoad = false

            // Empty marks loading until the local result or the server's answer arrives.
            favouriteListLiveData.value = ApiResult.Empty()
            if (SignInRepository.isSignInRequired()) {
                val binding = MarketRepoProvider(context)
                binding.getClient()
                    .send(
                        MarketLookupLambda(binding),
                        object : LegacyPluginBase<ListPayload<String>>() {
                            // A server error is posted to the list LiveData, and the cached
                            // favourites are not published in that case.
                            override fun onError(time: String?) {
                                StringUtils.postError(time, favouriteListLiveData)
                            }

                            override fun onEventReady(e: ApiResponse<ListPayload<String>>) {
                                // The merge and preference work runs on the IO dispatcher, which
                                // is why this path publishes with postValue rather than setValue.
                                CoroutineScope(Dispatchers.IO).launch {
                                    val serverData = e.data.items
                                    val refreshFromCache = {
                                        favouriteListLiveData.postValue(
                                            ApiResult.Success(FavoriteCache.getUserFavorites(context)))
                                    }
                                    try {
                                        val favoriteKey: String =
                                            FavoriteCache.favoriteKey
                                        val response = PrefsHelper.SharedPrefsCache.read(
                                            context,
                                            UserFavorite::class.java,
                                            favoriteKey,
                                            "cache_data"
                                        ) ?: UserFavorite()
                                        if (response.marketFavouriteItems == null) {
                                            response.marketFavouriteItems = emptyList()
                                        }

                                        // Local favourites come first and server items are
                                        // appended; duplicates are removed later by distinct().
                                        // Example: local ["A","B"] with server ["B","C"] becomes
                                        // ["A","B","B","C"].
                                        val currentFavourites = response.marketFavouriteItems.orEmpty()
                                        val updatedFavourites = currentFavourites.toMutableList()
                                        updatedFavourites.addAll(serverData.orEmpty())

                                        // validasi pairs ==============================================
                                        try {
                                            // Checks the merged pairs against a market list read
                                            // through RequestCacheStore; any failure here, such as
                                            // a null or malformed response, lands in the empty
                                            // catch and keeps every merged pair.
                                            val host =
                                                NativeHelper.hosturl() ?: ""
                                            val dynamicHost = PrefsHelper.StringPrefs().getString(
                                                context,
                                                "SHARED_PREF_KEY_DYNAMIC_ENV",
                                                "additional_data"
                                            )
                                            // A stored dynamic host, when not empty, takes
                                            // precedence over the native host; a null native host
                                            // becomes an empty string.
                                            val endpoint =
                                                "https://${
                                                if (!TextUtils.isEmpty(dynamicHost)) dynamicHost else host
                                                }/api/v3/market/pairs?currency=all"
                                            val rawResponse =
                                                RequestCacheStore.getSecureValue(
                                                    context,
                                                    endpoint
                                                )
                                            val type: Type =
                                                object : TypeToken<ApiResponse<MarketDataResponse>>() {}.type
                                            // The raw string is parsed as
                                            // ApiResponse<MarketDataResponse> through a TypeToken,
                                            // so Gson keeps the generic type of data.
                                            val priceRangePairs =
                                                Gson()
                                                    .fromJson<ApiResponse<MarketDataResponse>>(
                                                        rawResponse,
                                                        type
                                                    )
                                                    .data.marketList
                                            val pairStrings = priceRangePairs?.map { it.desc }.orEmpty()
                                            // Filtering runs only when the market list has
                                            // entries, so an empty or missing list can't wipe the
                                            // favourites. Example: merged ["A","B","C"] with
                                            // markets ["A","C"] leaves ["A","C"].
                                            if (pairStrings.isNotEmpty()) {
                                                // Remove favourites not present in the received list
                                                updatedFavourites.removeAll { it !in pairStrings }
                                            }
                                        } catch (e: Exception) { }

                                        // After distinct(), the example ["A","B","B","C"] with no
                                        // filtering becomes ["A","B","C"].
                                        response.marketFavouriteItems = updatedFavourites.distinct()
                                        val gson = GsonBuilder().serializeNulls().create()
                                        try {
                                            val dataToSave = gson.toJson(response)
                                            val editor: SharedPreferences.Editor =
                                                PrefsHelper.SharedPreferencesProvider.get(
                                                    context,
                                                    "cache_data"
                                                ).edit()
                                            editor.putString(favoriteKey, dataToSave)
                                            editor.apply()
                                            // Published only after a successful save; if saving
                                            // fails, the list LiveData stays at Empty from the
                                            // start of loading.
                                            refreshFromCache()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        })
            } else {
                // local
                val data = FavoriteCache.getUserFavorites(context)
                // When isSignInRequired() is false, the cached favourites are published straight
                // away on the calling thread.
                favouriteListLiveData.value = ApiResult.Success(data)
            }
            // Posted once per first load on the main looper with a 1000 ms delay, whichever path
            // ran above.
            Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(4), 1000)
        } else {
            // Later calls skip the server and republish the cache, so they must also run on the
            // main thread.
            val data = FavoriteCache.getUserFavorites(context)
            favouriteListLiveData.value = ApiResult.Success(data)
        }
    }
}
