/*
 * Coordinates background syncing of the version check, help links, messaging-token upload and
 * feature flags. accessByFunction gives each ApiFunction an access level; syncByAccess picks
 * functions by level, and syncFunction runs each one on an IO coroutine that hands a mapper and a
 * callback to the repository fetch. ensureVersion answers from live state or stored config before
 * it fetches. fetchServerTime requests the server clock and falls back to a local timestamp.
 */
package app.feature

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import a3.ServerTimeState
import app.verification.FetchUserCallback
import app.verification.HelpLinkCallback
import app.verification.LastTokenDateCallback
import app.verification.ResponseLiveDataHolder
import app.verification.VerificationState
import app.verification.VersionCheckCallback
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import app.listener.DashboardActionListener
import d30.HistoryAdapter
import app.prefs.AppSettings
import id.co.alrozo.core.core_api.helpers.NativeHelper
import app.signin.SignInRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import app.background.ServerTimeClient
import app.background.ServerTimeHandler
import app.main2.BaseActivity2
import app.api4.ApiResult
import app.config.FeatureConfig
import app.config.HelpLinkResponse
import database2.PrefsHelper
import app.repository3.ExchangeTokenMapper
import app.repository3.HelpLinkMapper
import app.repository3.RepoProvider
import app.repository3.UserDataMapper
import app.repository3.VersionMapper

object GeneralUseCase {

    enum class ApiFunction {
        GET_VERSION,
        GET_HELP_LINK,
        UPDATE_FCM_TOKEN,
        GET_CANARY_FEATURE
    }

    enum class AccessLevel {
        ALL,
        GENERAL,
        LOGGED_IN
    }

    /**
     * ALL never appears as a value here and serves only as a selector in syncByAccess; three
     * functions are GENERAL and only UPDATE_FCM_TOKEN is LOGGED_IN.
     */
    val accessByFunction = hashMapOf(
        ApiFunction.GET_VERSION to AccessLevel.GENERAL,
        ApiFunction.GET_HELP_LINK to AccessLevel.GENERAL,
        ApiFunction.UPDATE_FCM_TOKEN to AccessLevel.LOGGED_IN,
        ApiFunction.GET_CANARY_FEATURE to AccessLevel.GENERAL
    )

    /**
     * Checks, in order, the live version state, the stored config, then the network; the first two
     * call onSuccess directly, while the fetch leaves completion to VersionCheckCallback.
     */
    fun ensureVersion(context: BaseActivity2<*>, feature: DashboardActionListener) {
        feature.onLoading()
        if (VerificationState.versionResponseAlias.value != null) {
            feature.onSuccess()
            return
        }
        // A failure while reading the stored config is printed and treated as absent, so control
        // falls through to the network fetch.
        val cached = try {
            PrefsHelper.SharedPrefsCache.loadObject(
                context,
                FeatureConfig::class.java,
                "SHARED_PREF_KEY_VERSION_RESPONSE",
                "additional_data"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (cached != null) {
            VerificationState.versionResponse.value = ApiResult.Success(cached)
            VerificationState.updateLiveData(cached)
            feature.onSuccess()
            return
        }
        val repoProvider = RepoProvider(context)
        repoProvider.getSfRepo().fetch(
            VersionMapper(repoProvider),
            VersionCheckCallback(context, feature)
        )
    }

    @JvmStatic
    fun getHelpLink(context: Context): HelpLinkResponse? = try {
        PrefsHelper.SharedPrefsCache.load(
            context,
            HelpLinkResponse::class.java,
            "help_link",
            "cache_data"
        )
    } catch (_: Exception) {
        null
    }

    /** The stored help and config links ([getHelpLink]) under the names other screens read them by. */
    fun getConfigItems(context: Context): HelpLinkResponse? = getHelpLink(context)

    fun getConfig(context: Context): HelpLinkResponse? = getHelpLink(context)

    /** [FeatureStatusCache.getFlag] under the names the verification screens read the flags by. */
    fun isFunctionEnabled(fallback: Boolean?, key: String): Boolean = FeatureStatusCache.getFlag(fallback, key)

    fun isEnableFeature(fallback: Boolean?, key: String): Boolean = FeatureStatusCache.getFlag(fallback, key)

    fun isWaOtpEnabled(): Boolean = FeatureStatusCache.isWaOtpEnabled()

    fun refreshGeneralData(context: Context?) {
        if (context != null) {
            // Reset to Empty before the fetch, so the previous user result is replaced before the
            // new one arrives.
            ResponseLiveDataHolder.userLiveData.value = ApiResult.Empty()
            val repoProvider = RepoProvider(context)
            repoProvider.getSfRepo().fetch(UserDataMapper(repoProvider), FetchUserCallback())
        }
    }

    fun fetchServerTime(context: Context, listener: HistoryAdapter) {
        // Local timestamp kept above the last one handed out, waiting at most 50 reads of the clock
        fun getTimezone(): String {
            var tempTime = System.currentTimeMillis()
            var count = 0
            val maxItemLength = 50
            // Rereads the clock while it is not past the last value handed out; for example, with
            // last 1000 and now 1000 it rereads until it sees 1001. After 50 rereads the current
            // reading is used even if it is not larger.
            while (tempTime <= ServerTimeState.lastTimestamp && count < maxItemLength) {
                tempTime = System.currentTimeMillis()
                count++
            }
            ServerTimeState.lastTimestamp = tempTime
            return tempTime.toString()
        }
        val callback = ServerTimeClient.ServerTimeCallback { isSuccess, response ->
            if (isSuccess) {
                // A successful response without serverTime also falls back to the local timestamp,
                // so the listener is answered on every callback.
                val timezone = response?.serverTime ?: getTimezone()
                listener.onResponse(timezone)
            } else {
                val timezone = getTimezone()
                listener.onResponse(timezone)
            }
        }
        // Without an application context no request is sent and the listener is never called.
        val appContext = context.applicationContext ?: return
        val defaultUrl = NativeHelper.hosturl() ?: ""
        val dynamicHost = PrefsHelper.StringPrefsCache.read(
            appContext,
            "SHARED_PREF_KEY_DYNAMIC_ENV",
            "additional_data"
        )
        // A non-empty stored dynamic host overrides the built-in one; a null built-in host becomes
        // empty.
        val targetHost = if (!TextUtils.isEmpty(dynamicHost)) dynamicHost else defaultUrl
        val url = "https://$targetHost/api/server_time"
        val request = Request.Builder().url(url).get().build()
        // The response handler receives a Handler on the main looper along with the callback; the
        // call is enqueued through the Firebase Performance OkHttp wrapper, which records its
        // network metrics.
        val handler = Handler(Looper.getMainLooper())
        val handlerTime = ServerTimeHandler(handler, callback)
        FirebasePerfOkHttpClient.enqueue(ServerTimeClient.client.newCall(request), handlerTime)
    }

    fun syncFunction(context: Context, function: ApiFunction, isLoggedIn: Boolean) {
        // Only non-general functions are skipped, and only when the flag asks for it
        if (isLoggedIn && !SignInRepository.isSignInRequired() && accessByFunction[function] != AccessLevel.GENERAL) {
            return
        }
        // Each call starts a new IO scope that is not tied to any lifecycle, so this method
        // returns before the work finishes.
        CoroutineScope(Dispatchers.IO).launch {
            when (function) {
                ApiFunction.GET_VERSION -> {
                    // Passed to loadSection with 1 and no listener, so nothing is reported back to
                    // a caller.
                    loadSection(1, context, null)
                }
                ApiFunction.GET_HELP_LINK -> {
                    val repoProvider = RepoProvider(context)
                    repoProvider.getSfRepo().fetch(
                        HelpLinkMapper(repoProvider),
                        HelpLinkCallback(context)
                    )
                }
                ApiFunction.UPDATE_FCM_TOKEN -> {
                    // The stored token is exchanged only while the expiry check reports it as
                    // expired.
                    if (AppSettings.isFirebaseTokenExpired(context)) {
                        val token = PrefsHelper.StringPrefsCache.read(
                            context,
                            "FCM_TOKEN",
                            "additional_data"
                        )
                        val repoProvider = RepoProvider(context)
                        val mapper = ExchangeTokenMapper(repoProvider, token)
                        repoProvider.getSfRepo().fetch(
                            mapper,
                            LastTokenDateCallback(context)
                        )
                    }
                }
                ApiFunction.GET_CANARY_FEATURE -> {
                    // With no callback passed, only the flag state is updated.
                    FeatureStatusCache.refresh(context, null)
                }
            }
        }
    }

    @JvmStatic
    fun syncByAccess(context: Context, access: AccessLevel) {
        // ALL picks all four functions when sign-in is required and only the three GENERAL ones
        // otherwise; GENERAL gives three, and LOGGED_IN gives UPDATE_FCM_TOKEN.
        val functions = if (access == AccessLevel.ALL) {
            if (!SignInRepository.isSignInRequired()) {
                accessByFunction
                    .filterValues { it != AccessLevel.LOGGED_IN }
            } else {
                accessByFunction
            }
        } else {
            accessByFunction.filterValues { it == access }
        }
        // HashMap order is unspecified and each function runs in its own coroutine, so no order
        // between them is guaranteed.
        functions.forEach { (function, _) ->
            syncFunction(context, function, false)
        }
    }

    @JvmStatic
    fun loadSection(i: Int, context: Context, listener: DashboardActionListener?) {
        VerificationState.retryVerification(i, context, listener)
    }
}
