/*
 * Shared process-wide state and helpers for caching API responses per URL. normalizeUrl turns
 * history URLs into a stable key by dropping time-range parameters and memoises the result in
 * valueCache. isCacheable decides from status, method and path whether a response may be stored.
 * getSecureValue and putSecureValue both key storage by the normalized URL, and puts are throttled
 * per key through lastSentTimes.
 */
package network.support

import android.content.Context
import app.prefs.SecureStorage
import app.sharing.SharedKeyState
import launcher.CoroutineLauncher
import captcha.CoroutineScopeFactory
import captcha.Dispatchers
import format.DateFormatter
import id.co.alrozo.core.core_data.helpers.NativeHelper
import database2.putStringCoroutine
import database2.StorageManager
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Object-level state store for cross-request caching behavior.
 * Holds shared mutable caches that need to persist across instances.
 */
object RequestCacheStore {

    /**
     * Per-URL throttling map. Holds the last time (ms since epoch) a cache-put was written
     * for a given URL. Prevents flooding storage writes when a client polls rapidly.
     */
    @JvmField
    val lastSentTimes = ConcurrentHashMap<String, Long>()

    /** Minimum interval between cache-put writes for the same URL (1 minute). */
    @JvmField
    val THROTTLE_MS = TimeUnit.MINUTES.toMillis(1L)

    /**
     * Paths cacheable even for non-GET methods; matching is against the URL path only, so the
     * query string does not matter.
     */
    @JvmField
    val CACHEABLE_API_PATHS: Set<String> = setOf(
        "/api/v3/profile/favorite-coin/remove",
        "/api/v3/profile/favorite-coin/add",
        "/api/v3/general/feature-status",
        "/api/v3/withdraw/list-account",
        "/api/v3/earn/asset-summary",
        "/api/v3/earn/portfolio",
        "/api/v3/dca/payment-methods",
        "/api/v3/dca/list-inactive-dca",
        "/api/v3/profile/get-subscription",
        "/api/v3/finance/reorder-saved-address",
        "/api/v3/profile/edit-setting",
        "/api/v3/referral/detail",
        "/api/v1/account-info",
        "/api/v1/account-balance",
        "/api/v1/asset",
        "/api/v1/conversion-rate",
        "/api/v1/config/conversion",
        "/api/v1/orders",
        "/api/v1/conversion",
        "/api/v1/orders",
        "/api/v1/nta",
        "/api/v1/config/kyc"
    )

    /**
     * For history URLs, removes the start, end, from and to query parameters
     * and caches the result; other URLs are returned unchanged.
     */
    @JvmStatic
    fun normalizeUrl(url: String): String {
        // Only URLs that were actually normalized are stored here, so other URLs run the path
        // check again on every call.
        valueCache[url]?.let { return it }

        // Only these exact paths have their query rewritten.
        val skipParams = setOf("/api/v3/finance/history", "/api/v3/trade/history", "/order/detail/open", "/order/history/order")

        try {
            val path = URL(url).path
            // Paths not listed are returned unchanged and are not put into valueCache.
            if (!skipParams.contains(path)) return url

            val uri = URI(url)
            val query = uri.query
            val normalizedQuery = if (query != null) {
                query.split("&")
                    .filter { !it.startsWith("start=") &&
                              !it.startsWith("end=") &&
                              !it.startsWith("from=") &&
                              !it.startsWith("to=") }
                    .joinToString("&")
            } else ""

            // The URI is rebuilt from scheme, host, path, filtered query and fragment only.
            val normalized = URI(uri.scheme, uri.host, uri.path, normalizedQuery, uri.fragment).toString()
            valueCache[url] = normalized
            return normalized
        } catch (e: Exception) {
            // A URL that fails to parse is used as its own key and is not cached.
            return url
        }
    }

    @JvmStatic
    @JvmOverloads
    fun isCacheable(method: String, url: String, isPending: Boolean = false, statusCode: Int = 200): Boolean {
        // Status 400, 401, 402 and 503 are never cacheable, whatever the method or path.
        if (statusCode == HttpURLConnection.HTTP_BAD_REQUEST ||
            statusCode == HttpURLConnection.HTTP_UNAUTHORIZED ||
            statusCode == 402) {
            return false
        }
        if (statusCode == HttpURLConnection.HTTP_UNAVAILABLE) {
            return false
        }
        // Any GET with a parsable URL is cacheable; a non-GET is only cacheable when its path is
        // listed.
        val isGet = method == "GET"
        try {
            val path: String = URL(url).path
            // These two paths count as cacheable while pending even when their method is not GET.
            if (isPending && (path == "/api/v3/withdraw/get-withdraw-config" || path == "/api/v3/deposit/pending")) {
                return true
            }
            // For example, a POST to "/api/v1/asset" gives true, while a POST to an unlisted path
            // gives false.
            return CACHEABLE_API_PATHS.contains(path) || isGet
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Memo from raw URL to normalized URL, filled by normalizeUrl.
     */
    @JvmField
    val valueCache = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun getSecureValue(context: Context, urlKey: String): String? {
        val normalizedUrl = normalizeUrl(urlKey)
        val storageManager = StorageManager(context)
        // With the table fixed at Empty, both the lookup key and the stored value go through
        // xorOperation and decodeBytes.
        val tableName: SharedKeyState = SharedKeyState.Empty
        try {
            val appContext = storageManager.contextRef.get()
            if (appContext != null) {
                // The key derivation must match the one used when the value was written, or the
                // lookup misses.
                val lookupKey = if (tableName == SharedKeyState.Empty || tableName == SharedKeyState.Loading) {
                    StorageManager.decodeBytes(NativeHelper.xorOperation(normalizedUrl.toByteArray(Charsets.UTF_8)))
                } else {
                    DateFormatter.encrypt(normalizedUrl, normalizedUrl)
                }
                val storage = storageManager.storage
                val rawValue: String? = storage?.get(lookupKey, tableName)
                return if (tableName == SharedKeyState.Empty || tableName == SharedKeyState.Loading) {
                    StorageManager.decodeBytes(NativeHelper.xorOperation((rawValue ?: "").toByteArray(Charsets.UTF_8)))
                } else {
                    val encryptedPreference = SecureStorage.getEncryptedPreference(appContext)
                    val crypto = storageManager.crypto
                    DateFormatter.decrypt(encryptedPreference, rawValue)
                }
            }
            // A missing application context or any exception yields an empty string rather than
            // null.
            return ""
        } catch (e: Exception) {
            return ""
        }
    }

    @JvmStatic
    fun putSecureValue(context: Context, urlKey: String, value: String) {
        val key = normalizeUrl(urlKey)
        val now = System.currentTimeMillis()
        val last = lastSentTimes[key]
        // For example, a put at 0 ms stores the time, a put for the same key at 30000 ms is
        // dropped, and one at 60000 ms goes through because the gap is not below THROTTLE_MS.
        if (last != null && (now - last) < THROTTLE_MS) return
        lastSentTimes.remove(key)
        // The write runs asynchronously on the IO dispatcher, so this method returns before the
        // value is stored.
        CoroutineLauncher.launch(CoroutineScopeFactory.create(Dispatchers.IO), null, { StorageManager(context).putStringCoroutine(
            SharedKeyState.Empty,
            key,
            value
        ) })

        // The time is recorded as soon as the write is launched, without waiting for it to finish.
        lastSentTimes[key] = now
    }
}
