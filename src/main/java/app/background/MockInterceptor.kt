/*
 * Intercepts each outgoing HTTP call, adds device, language, app-type, nonce and bearer-token
 * headers, and then either answers from local mock data or sends the call to the network.
 * intercept builds the decorated request and starts a performance metric. When mock mode is on, it
 * picks the closest mock route and turns a hit into a synthetic 200 response. A miss, an excluded
 * path or an empty mock goes to proceedAndMonitor, which runs the real call, stops the metric,
 * logs through logResponse and reads or writes the per-URL cache. If the call throws,
 * buildCachedResponse supplies a fallback. State shared across calls lives outside the class, in
 * SessionState.sessionMode, AppGlobals.lastNonceTime and the excludeUrls preference.
 */
package app.background

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Base64
import app.api4.RawResponse
import app.logs.AppLogger
import app.mock.engine.MockEndpoints
import app.mock.engine.MockEngine
import app.mock.engine.MockEvent
import app.mock.engine.RealtimeMockEngine
import app.prefs.AppSettings
import app.prefs.DeviceIdentity
import app.prefs.SessionState
import app.signin.SignInRepository
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.HttpMetric
import com.google.gson.Gson
import config.Constants as AppTypeCodes
import database2.PrefsHelper
import dates.DateFormatter
import formatting.AssertFormatter
import mockdata.MockAssetReader
import network.support.DeviceUserAgent
import network.support.RequestCacheStore
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import state.AppGlobals
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.SocketTimeoutException
import java.util.Calendar
import kotlin.reflect.KClass

/**
 * Every later step reads preferences, private files and the secure cache through the Context given
 * here. Per-call data stays in locals, while the session mode and the last nonce are kept in
 * global objects that all calls read and write.
 */
class MockInterceptor(mContext: Context) : Interceptor {
    /**
     * Given its only value by the init block from the constructor argument. intercept,
     * proceedAndMonitor, buildCachedResponse and logResponse read it for preferences, files and
     * the cache store.
     */
    var appContext: Context
    /**
     * Returns either a mock response built here or whatever proceedAndMonitor returns; the chain's
     * response is never returned without passing through proceedAndMonitor. Headers are added
     * before the mock decision, so a mocked call on a nonce-bearing path still advances
     * AppGlobals.lastNonceTime.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The incoming request is never modified. Later steps read its key, is_widget,
        // IDP-Authorization and OAUTH-Authorization headers and its path, while every addition
        // goes to a builder derived from it.
        val request = chain.request()
        // The mode is resolved lazily. The first call that finds no stored mode decides it, and
        // later calls reuse SessionState.sessionMode for as long as it stays non-null.
        if (SessionState.sessionMode == null) {
            // Read only when the session mode is unset, so a changed app mode setting takes effect
            // only after SessionState.sessionMode is cleared elsewhere.
            val sessionModePref = AppSettings.getAppMode(appContext)
            // A null codeFirst, or a stored app mode other than codeFirst, forces codeSecond; the
            // stored value is read only when the app mode equals codeFirst. Example: if getAppMode
            // returns codeFirst, the mode comes from getStoredValue; if it returns anything else,
            // the mode is codeSecond.
            if (AppTypeCodes.codeFirst == null || sessionModePref != AppTypeCodes.codeFirst) {
                SessionState.sessionMode = AppTypeCodes.codeSecond
            } else {
                SessionState.sessionMode = AppSettings.getStoredValue(appContext)
            }
        }
        // Falls back to 0 if the mode is still null. The app_type mapping below turns 0 into lite,
        // unless codeSecond is itself 0, in which case 0 maps to us_stock.
        val sessionModeLocal = SessionState.sessionMode ?: 0
        // Left unassigned here because each branch of the host check assigns its own builder. All
        // later header changes and the final build go through this one builder.
        var oldRequest: Request.Builder

        // Requests whose URL contains this host get only a JSON content type and a key read from
        // preferences. They skip the device, language, app-type and nonce headers and all token
        // rewriting further down.
        if (request.url.toString().contains("api.advance.ai")) {
            // Whatever the preference reader returns for this name is sent unchanged as the key
            // header.
            val readKeyValue: String = PrefsHelper.PrefsReader().read(
                appContext,
                "SHARED_PREF_KEY_LIVENESS_SDK_KEY",
                "additional_data"
            )
            // addHeader appends rather than replaces, so a Content-Type already on the incoming
            // request stays alongside this one.
            oldRequest = request.newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("X-ADVAI-KEY", readKeyValue)
        } else {
            // Every other host starts with the numeric build version code as a header, and the
            // headers below are chained onto the same builder.
            oldRequest = request.newBuilder()
                .addHeader("app_version_android", BuildConfig.VERSION_CODE.toString())

            // device_id has two sources. DeviceIdentity supplies it when sign-in is required, or
            // when the URL is one of three login checks. Otherwise it is a hash of the Android ID
            // joined to the build serial. Example: a validate-login call always gets
            // DeviceIdentity's value, while another call made when sign-in is not required gets
            // the hashed value.
            val deviceId: String =
                if (!SignInRepository.isSignInRequired()) {
                    // The Android ID and the serial are both read before the URL check, so the
                    // three login paths read them too and then ignore them.
                    val stringValueId = Settings.Secure.getString(
                        appContext.contentResolver, Settings.Secure.ANDROID_ID
                    )
                    val stringValueSerial: String = Build.SERIAL

                    // Each check is a case-sensitive substring search over the whole URL, query
                    // string included, because the ignoreCase argument is false.
                    if (request.url.toString().contains(
                            "validate-login", false
                        ) || request.url.toString().contains(
                            "is-using-idp", false
                        ) || request.url.toString().contains(
                            "validate-oauth2-token", false
                        )
                    ) {
                        // The login check paths send the same identity as sign-in-required calls,
                        // so these three calls carry the DeviceIdentity value even though sign-in
                        // is not required.
                        DeviceIdentity.getDeviceId(
                            appContext
                        )
                    } else {
                        // The hash input is the Android ID, a literal plus sign, then the serial.
                        // The header stays the same across calls only while both values stay the
                        // same.
                        AssertFormatter.hashValue(
                            "$stringValueId+$stringValueSerial"
                        )
                    }
                } else {
                    // When sign-in is required, every URL gets the DeviceIdentity value, whatever
                    // its path.
                    DeviceIdentity.getDeviceId(appContext)
                }
            // Device id, language from settings, a fixed mobile flag, the user agent from
            // DeviceUserAgent and app_type are appended. The final User-Agent call uses header
            // rather than addHeader, so it replaces any User-Agent the incoming request carried
            // instead of adding a second one.
            oldRequest.addHeader("device_id", deviceId)
                .addHeader(
                    "lang", AppSettings.getLanguage2(
                        appContext
                    )
                ).addHeader("is_mobile", "1")
                .addHeader("device_info", DeviceUserAgent.getUserAgent())
                .addHeader("app_type",
                    when (sessionModeLocal) {
                        // when tries its branches in order, so if codeSecond ever equals 1 the
                        // mode maps to pro, not us_stock. Any mode that matches neither branch
                        // becomes lite.
                        1 -> {
                            "pro"
                        }
                        // codeSecond is also the mode forced above when no codeFirst mode is
                        // stored, so that default session always reports us_stock, unless
                        // codeSecond is 1.
                        AppTypeCodes.codeSecond -> {
                            "us_stock"
                        }
                        else -> {
                            "lite"
                        }
                    }
                )
                .header("User-Agent", "trading-android-app")

            // Four account-setup paths get no nonce and leave AppGlobals.lastNonceTime untouched.
            // Every other path on this host takes the next nonce. Matching is by substring, so any
            // URL that merely contains one of these fragments is also skipped.
            if (!request.url.toString().contains(
                    "auth/pin/verify", false
                ) && !request.url.toString().contains(
                    "profile/edit-phone", false
                ) && !request.url.toString().contains(
                    "/new-pre-register", false
                ) && !request.url.toString().contains("/new-register", false)
            ) {
                // nonce must be strictly greater than the previous one
                var bytes = System.nanoTime()
                // Limits the spin to 50 extra reads of the clock. If the clock still has not
                // passed the last nonce by then, the last value read is sent and stored anyway.
                var retries = 0
                // Example: with lastNonceTime at 1000 and a first read of 1000, the loop reads
                // again; a second read of 1003 ends it, and 1003 is stored and sent.
                while (bytes <= AppGlobals.lastNonceTime && retries < 50) {
                    // Each retry simply reads the clock again, with no sleep in between, so the
                    // wait lasts only as long as 50 consecutive clock reads.
                    bytes = System.nanoTime()
                    retries++
                }
                // Stored before the header is added, so the next nonce-bearing call compares
                // against this value.
                AppGlobals.lastNonceTime = bytes
                // The nonce is the raw System.nanoTime reading as a decimal string. Such readings
                // count from an arbitrary origin and are only comparable within one running
                // process.
                oldRequest.addHeader("nonce", bytes.toString())
            }

            // Canary sessions always get an Authorization header built here. Other sessions get
            // one only when the request carries an IDP or OAUTH token, or hits the social-register
            // OTP URL.
            if (SessionState.isCanarySession(appContext)) {
                // The two refresh-token paths carry their token in the key header, which is turned
                // into a bearer value and then removed. encodedPath is compared for exact
                // equality, so a trailing slash or any extra segment does not match.
                if (request.url.encodedPath == "/api/v3/biometric/refresh-token" || request.url
                        .encodedPath == "/api/v3/auth/pin/refresh-token"
                ) {
                    // If the key header is missing, the lookup gives null and the string
                    // concatenation produces the text Bearer null. addHeader appends, so an
                    // Authorization header already on the incoming request is kept next to this
                    // one.
                    oldRequest.addHeader(
                        "Authorization",
                        "Bearer " + request.headers["key"]
                    ).removeHeader("key")
                } else {
                    // Any other canary path drops key and takes its bearer token from
                    // SignInRepository's account data.
                    oldRequest.removeHeader("key")
                        .addHeader("Authorization", "Bearer " + SignInRepository.getAccountData(appContext))
                }

                // Widget calls are marked by an is_widget header that equals exactly the string
                // true; any other value keeps the account token set just above.
                if (request.headers["is_widget"] == "true") {
                    // The widget token is read from preferences on every widget call, so a token
                    // saved by other code is picked up on the next request.
                    val widgetToken: String = PrefsHelper.PrefsReader()
                        .read(
                            appContext,
                            "SHARED_PREF_KEY_OBJECT_WIDGET",
                            "additional_data"
                        )
                    // key and the Authorization just added are both removed before the widget
                    // token goes in, so the request ends with a single Authorization. An empty
                    // widget token falls back to the account token.
                    oldRequest.removeHeader("key").removeHeader("Authorization")
                        .addHeader(
                            "Authorization",
                            "Bearer " + (widgetToken.ifEmpty { SignInRepository.getAccountData(appContext) })
                        )
                }
                // idp-authorization
                if (!request.headers["IDP-Authorization"].isNullOrBlank()) {
                    // This check runs after the widget step, so a non-blank IDP token beats both
                    // the account and the widget token; a blank or missing IDP header leaves them
                    // in place. Only Authorization is removed, so the IDP-Authorization header
                    // itself is still sent.
                    oldRequest
                        .removeHeader("Authorization")
                        .addHeader(
                            "Authorization", "Bearer " + request.headers["IDP-Authorization"]
                        )
                }
            } else {
                // Outside canary sessions an IDP token takes precedence over an OAUTH token; when
                // both are present, only the IDP one becomes the bearer value.
                if (!request.headers["IDP-Authorization"].isNullOrBlank()) {
                    oldRequest
                        .removeHeader("Authorization")
                        .addHeader(
                            "Authorization", "Bearer " + request.headers["IDP-Authorization"]
                        )
                } else if (!request.headers["OAUTH-Authorization"].isNullOrBlank()) {
                    // This branch also strips key, which the IDP branch above does not, so key
                    // survives when an IDP token is used.
                    oldRequest
                        .removeHeader("key")
                        .removeHeader("Authorization")
                        .addHeader(
                            "Authorization", "Bearer " + request.headers["OAUTH-Authorization"]
                        )
                }

                // Matched as a substring that includes the query, so the type parameter must
                // appear with exactly this spelling right after the path. This step runs last, so
                // for that URL it overrides any bearer value chosen above.
                if (request.url.toString().contains(
                        "otp/send-otp?type=register_social_auth", false
                    )
                ) {
                    // The token is the account data, or the temporary account data when the
                    // account data is blank. If getAccountData returns null, the safe call gives
                    // null, so Authorization reads Bearer null and OAUTH-Authorization reads null.
                    oldRequest
                        .removeHeader("key")
                        .removeHeader("Authorization")
                        .addHeader(
                            "Authorization",
                            "Bearer " + (SignInRepository.getAccountData(appContext)
                                ?.ifBlank { SignInRepository.getTemporaryAccountData(appContext) })
                        )
                        .addHeader(
                            "OAUTH-Authorization",
                            (SignInRepository.getAccountData(appContext)
                                ?.ifBlank { SignInRepository.getTemporaryAccountData(appContext) }).toString()
                        )
                }
            }
        }

        // From here on, newRequest is the decorated request used for the network call, the metric
        // and body reads. The undecorated request is still used for path matching and is attached
        // to mock responses.
        val newRequest = oldRequest.build()
        // Stays null for methods other than GET and POST, and when creating the metric throws.
        // Every later use of it goes through a null check or a safe call.
        var httpMetric: HttpMetric? = null

        // Metric setup is wrapped so that a failure in the performance library only prints a stack
        // trace and the request goes ahead without a metric.
        try {
            // Only GET and POST get a metric, keyed by the full decorated URL including its query,
            // so each distinct query string is recorded as its own URL.
            if (newRequest.method == "GET") {
                httpMetric =
                    FirebasePerformance.getInstance(
                    ).newHttpMetric(newRequest.url.toString(), "GET")
            } else if (newRequest.method == "POST") {
                httpMetric = FirebasePerformance.getInstance()
                    .newHttpMetric(newRequest.url.toString(), "POST")
            } else {
                // PUT, DELETE and other methods reach the network without any performance tracing.
                httpMetric = null
            }
            // Starting here means the measured time covers mock lookup and header work too, as
            // well as the network call in proceedAndMonitor, which sets the response code and
            // stops the metric.
            httpMetric?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The stored string turns mock mode on only when it equals true ignoring case, because
        // String.toBoolean returns false for any other text.
        val readModePref: String = PrefsHelper.SettingsReader().read(
            appContext,
            "SHARED_PREF_KEY_REST_API_MOCK_ENABLE",
            "additional_data"
        )
        val mockApiEnabled: Boolean = BuildConfig.MOCK_API_ENABLED
        // Any one of the three switches is enough: the build flag, the stored setting or the
        // global force flag. With all three off, the request goes straight to the network path
        // with the metric already started.
        val runMockMode = mockApiEnabled || readModePref.toBoolean() || AssertFormatter.forceMock

        if (!runMockMode) {
            // The real path: the decorated request, the started metric and the chain all go to
            // proceedAndMonitor, which also owns logging and caching.
            return proceedAndMonitor(chain, newRequest, httpMetric)
        }

        // Checks only whether the decorated request has a body. The text comes from bodyToString,
        // which is skipped for requests without a body, so its non-null body assertion is never
        // hit from here.
        val readRequestBody = newRequest.newBuilder().build().body
        var requestBody = ""
        if (readRequestBody != null) {
            // The body text is kept for the market-order parser and for route factories; it stays
            // empty for GET and other calls that have no body.
            requestBody = bodyToString(newRequest)
        }

        // Matching uses the path of the undecorated request, without host or query. fullUrl keeps
        // the query for route factories that need it.
        val endpointPath = request.url.encodedPath
        val fullUrl = request.url.toString()
        // Holds the key and value of the best route so far. It starts null, so the first entry
        // that reaches the threshold always becomes the best.
        var bestMatch: Pair<String, Any?>? = null
        // The stripped path is what every route key is scored against, while the exclusion checks
        // below compare the unstripped endpointPath.
        val path = MockEndpoints.stripQuery(endpointPath)
        // Scores every route key against the path and keeps the highest score of at least 0.3. A
        // later key replaces the current best only on a strictly higher score, so ties keep
        // whichever key came first in routeResponses' iteration order. Example: scores 0.2, 0.5,
        // 0.5, 0.7 pick the fourth key, and scores 0.2, 0.5, 0.5 pick the second.
        for ((endpoint, response) in MockEndpoints.routeResponses) {
            val corr = MockEndpoints.wordOverlap(path, endpoint)
            if (corr >= 0.3){
                // The current best's score is recomputed at each comparison instead of being
                // stored, so wordOverlap runs twice for each later candidate that reaches the
                // threshold.
                if (bestMatch == null || corr > MockEndpoints.wordOverlap(path, bestMatch.first)){
                    bestMatch = Pair(endpoint, response)
                    // Printed to standard output each time the best match changes, so the output
                    // traces the improving candidates, not every score.
                    println("similarity $path $endpoint $corr")
                }
            }
        }
        // Null here means no mock: either no route reached the threshold, or the matched route
        // produced nothing. Further down, an empty string is treated the same way.
        val responseBody: String? = if (bestMatch != null) {
            println("Closest match: ${bestMatch.first} -> ${bestMatch.second}")
            // Stock responses are chosen by the matched routeResponses key, so a fixture below is
            // reachable only if its key also exists in routeResponses. Keys with no fixture yield
            // "", and their ordinary route below answers them, as the server does outside the demo.
            (if (MockEngine.useStockResponses){
                // Each fixture is a fixed string that ignores the query and body, except the
                // market-order case, which reads the request body. Any key not listed here yields
                // the empty string.
                when (bestMatch.first) {
                    "/api/v1/account-info" -> "{\n" +
                            "  \"request_id\": \"8fc7063d-8d00-4479-a351-92c2f79a3983\",\n" +
                            "  \"status\": 1,\n" +
                            "  \"data\": {\n" +
                            "    \"kyc\": {\n" +
                            "      \"status\": \"active\"\n" +
                            "    },\n" +
                            "    \"assets\": [\n" +
                            "      {\n" +
                            "        \"symbol\": \"AAPL\",\n" +
                            "        \"name\": \"Apple Inc\",\n" +
                            "        \"icon\": {\n" +
                            "          \"android\": \"https://assets.trading.example/icons/AAPL_android_202408191724061802603.svg\",\n" +
                            "          \"ios\": \"https://assets.trading.example/icons/AAPL_ios_202408191724061802918.png\"\n" +
                            "        },\n" +
                            "        \"qty\": \"100.00\",\n" +
                            "        \"avg_entry_price\": \"185.686\",\n" +
                            "        \"market_value\": \"57.706\",\n" +
                            "        \"unrealized_pl\": \"9.188\",\n" +
                            "        \"unrealized_plpc\": \"18.937\",\n" +
                            "        \"lastday_price\": \"220.85\",\n" +
                            "        \"current_price\": \"175.865\",\n" +
                            "        \"change_today\": \"0\"\n" +
                            "      }\n" +
                            "    ],\n" +
                            "    \"usd_balance\": \"1000.00\",\n" +
                            "    \"idr_balance\": \"1000000\",\n" +
                            "    \"usd_available_balance\": \"1000.00\",\n" +
                            "    \"total_crypto_estimation_in_idr\": \"1000000.00000000\",\n" +
                            "    \"total_crypto_estimation_in_btc\": \"0.7\",\n" +
                            "    \"total_stock_estimation_in_usd\": \"0.0\",\n" +
                            "    \"total_stock_estimation_in_idr\": \"0.0\"\n" +
                            "  },\n" +
                            "  \"response_from_cache\": null,\n" +
                            "  \"response_header\": \"date: Thu, 05 Sep 2024 07:26:38 GMT\\ncontent-type: application/json\\nx-envoy-upstream-service-time: 1933\\ncf-cache-status: DYNAMIC\\nserver: cloudflare\\ncf-ray: 8be47df8dd513f5c-SIN\",\n" +
                            "  \"url\": \"https://api.trading.example/api/v1/account-info\"\n" +
                            "}"
                    "/api/v1/account-balance" -> "{\n" +
                            "  \"status\": 1,\n" +
                            "  \"data\": {\n" +
                            "    \"usd_balance\": \"1000.00\",\n" +
                            "    \"idr_balance\": \"1000000\",\n" +
                            "    \"usd_available_balance\": \"1000.00\",\n" +
                            "    \"total_crypto_estimation_in_idr\": \"1000000.00000000\",\n" +
                            "    \"total_crypto_estimation_in_btc\": \"0.7\",\n" +
                            "    \"total_stock_estimation_in_usd\": \"0.0\",\n" +
                            "    \"total_stock_estimation_in_idr\": \"0.0\"\n" +
                            "  }\n" +
                            "}"
                    "/api/v1/asset" -> "{\n" +
                            "  \"status\": 1,\n" +
                            "  \"data\": {\n" +
                            "    \"assets\": [\n" +
                            "      {\n" +
                            "        \"id\" : \"65c61eff7f91cae908a6406d\",\n" +
                            "        \"market_cap\" : \"3720306.2\",\n" +
                            "        \"maintenance\" : false,\n" +
                            "        \"one_year_highest\" : \"247.24\",\n" +
                            "        \"one_year_lowest\" : \"164.075\",\n" +
                            "        \"symbol\" : \"AAPL\",\n" +
                            "        \"roe\" : \"137.87\",\n" +
                            "        \"about\" : \"Apple Inc. merancang, memproduksi, dan memasarkan beragam perangkat komunikasi seluler, media, dan komputer pribadi. Perusahaan ini juga menjual berbagai perangkat lunak, layanan, aksesori, solusi jaringan, serta konten dan aplikasi digital dari pihak ketiga yang terkait.\",\n" +
                            "        \"open_price\" : \"241.97\",\n" +
                            "        \"percent_change\" : \"2.04%\",\n" +
                            "        \"icon\" : {\n" +
                            "          \"android\" : \"https:\\/\\/assets.trading.example\\/icons\\/AAPL_android_202408191724061802603.svg\",\n" +
                            "          \"ios\" : \"https:\\/\\/assets.trading.example\\/icons\\/AAPL_ios_202408191724061802918.png\"\n" +
                            "        },\n" +
                            "        \"current_price\" : \"246.89\",\n" +
                            "        \"eps\" : \"6.0699000000000005\",\n" +
                            "        \"website\" : \"https:\\/\\/investor.apple.com\\/investor-relations\\/\",\n" +
                            "        \"pe_ratio\" : \"39.6892\",\n" +
                            "        \"name\" : \"Apple Inc\",\n" +
                            "        \"market_notice\" : \"\"\n" +
                            "      }\n" +
                            "    ]\n" +
                            "  }\n" +
                            "}"
                    "/api/v1/conversion-rate" -> "{\n" +
                            "  \"status\": 1,\n" +
                            "  \"data\": {\n" +
                            "    \"conversion_rate_usd_idr\":{\n" +
                            "      \"buy\":\"15800\",\n" +
                            "      \"sell\":\"15600\"\n" +
                            "    }\n" +
                            "  }\n" +
                            "}"
                    // Also the key that a market order's path matches best since MockEndpoints' StockOrderApi
                    "/v1/orders/market", "/api/v1/orders/market" -> {
                        // parseParams reads the body text. Each value is cast with as String?, so
                        // a parameter held as some other non-null type would throw a
                        // ClassCastException out of intercept.
                        val params = MockEndpoints.parseParams(requestBody)
                        // A missing side becomes empty, which sends no order event and returns an
                        // empty fixture, so the routeResponses value for the key answers the
                        // request instead.
                        var side = params["side"] as String?
                        if (side==null) {
                            side = ""
                        }
                        // A missing symbol falls back to a fixed default symbol, which is used
                        // only in the order event.
                        var symbol = params["symbol"] as String?
                        if (symbol==null) {
                            symbol = "AAPL"
                        }
                        // A buy sends an order event sized by notional with the flag true. A sell
                        // sends one sized by qty with the flag false. Any other side, or a path
                        // in the exclusion setting, sends no event.
                        val excluded = isExcludedPath(endpointPath)
                        // Example: a body with side buy and no notional sends an event with
                        // notional 10 and the flag true; side sell with no qty sends qty 1 and the
                        // flag false.
                        if (!excluded && side=="buy"){
                            var notional = params["notional"] as String?
                            if (notional==null) {
                                notional = "10"
                            }
                            // The event goes to the realtime mock engine while the reply is still
                            // being chosen, so it is sent before intercept returns the HTTP
                            // response.
                            RealtimeMockEngine.sendPrivateWs(
                                MockEvent.OrderEvent(symbol,notional,true)
                            )
                        } else if (!excluded && side=="sell"){
                            var qty = params["qty"] as String?
                            if (qty==null) {
                                qty = "1"
                            }
                            RealtimeMockEngine.sendPrivateWs(
                                MockEvent.OrderEvent(symbol,qty,false)
                            )
                        }
                        // The reply depends only on side. Both replies carry status 2 and a fixed
                        // request id. Any other side returns empty text, which hands the request
                        // to the routeResponses value for the matched key.
                        if (side=="buy" ){
                            "{\n" +
                            "    \"status\": 2,\n" +
                            "    \"request_id\": \"xxx-buy-zzzzz-11323\"\n" +
                            "}"
                        } else if (side=="sell") {
                            "{\n" +
                            "  \"status\": 2,\n" +
                            "  \"request_id\": \"xxx-sell-zzzzz-11323\"\n" +
                            "}"
                        } else {""}
                    }
                    "/v1/config/trade" -> "{\n" +
                            "  \"request_id\": \"28310b06-e1f5-4e7c-8282-eb0894175bbf\",\n" +
                            "  \"status\": 1,\n" +
                            "  \"data\": {\n" +
                            "    \"trade_config\": {\n" +
                            "      \"min_trade\": \"1\",\n" +
                            "      \"max_trade\": \"5900000\",\n" +
                            "      \"service_fee\": \"0.005\",\n" +
                            "      \"market_info\": {\n" +
                            "        \"open\": \"09:30\",\n" +
                            "        \"close\": \"16:00\",\n" +
                            "        \"date\": \"2024-02-27\"\n" +
                            "      }\n" +
                            "    }\n" +
                            "  }\n" +
                            "}"
                    "/api/v1/chart" -> "{\n" +
                            "  \"status\" : 1,\n" +
                            "  \"data\" : {\n" +
                            "    \"symbol\" : \"AAPL\",\n" +
                            "    \"1D\" : [\n" +
                            "      {\n" +
                            "        \"h\" : 243.37100000000001,\n" +
                            "        \"v\" : 2591126,\n" +
                            "        \"l\" : 241.739,\n" +
                            "        \"c\" : 243.261,\n" +
                            "        \"o\" : 241.84100000000001,\n" +
                            "        \"t\" : \"2024-12-09T14:30:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 244.16069999999999,\n" +
                            "        \"v\" : 1752131,\n" +
                            "        \"l\" : 243.46899999999999,\n" +
                            "        \"c\" : 243.941,\n" +
                            "        \"o\" : 243.511,\n" +
                            "        \"t\" : \"2024-12-09T14:45:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 244.73099999999999,\n" +
                            "        \"v\" : 1537369,\n" +
                            "        \"l\" : 243.79900000000001,\n" +
                            "        \"c\" : 244.43100000000001,\n" +
                            "        \"o\" : 243.8767,\n" +
                            "        \"t\" : \"2024-12-09T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 244.67099999999999,\n" +
                            "        \"v\" : 885528,\n" +
                            "        \"l\" : 244.00909999999999,\n" +
                            "        \"c\" : 244.52099999999999,\n" +
                            "        \"o\" : 244.58099999999999,\n" +
                            "        \"t\" : \"2024-12-09T15:15:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 245.37100000000001,\n" +
                            "        \"v\" : 2228614,\n" +
                            "        \"l\" : 244.40899999999999,\n" +
                            "        \"c\" : 245.24600000000001,\n" +
                            "        \"o\" : 244.7611,\n" +
                            "        \"t\" : \"2024-12-09T15:30:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 246.291,\n" +
                            "        \"v\" : 2022940,\n" +
                            "        \"l\" : 245.089,\n" +
                            "        \"c\" : 246.05099999999999,\n" +
                            "        \"o\" : 245.11240000000001,\n" +
                            "        \"t\" : \"2024-12-09T15:45:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 246.99010000000001,\n" +
                            "        \"v\" : 2039335,\n" +
                            "        \"l\" : 246.13900000000001,\n" +
                            "        \"c\" : 246.911,\n" +
                            "        \"o\" : 246.251,\n" +
                            "        \"t\" : \"2024-12-09T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.251,\n" +
                            "        \"v\" : 1669023,\n" +
                            "        \"l\" : 246.309,\n" +
                            "        \"c\" : 246.49100000000001,\n" +
                            "        \"o\" : 247.14599999999999,\n" +
                            "        \"t\" : \"2024-12-09T16:15:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.06100000000001,\n" +
                            "        \"v\" : 1142734,\n" +
                            "        \"l\" : 246.29900000000001,\n" +
                            "        \"c\" : 246.42099999999999,\n" +
                            "        \"o\" : 246.68100000000001,\n" +
                            "        \"t\" : \"2024-12-09T16:30:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.12100000000001,\n" +
                            "        \"v\" : 995384,\n" +
                            "        \"l\" : 246.31899999999999,\n" +
                            "        \"c\" : 246.89099999999999,\n" +
                            "        \"o\" : 246.751,\n" +
                            "        \"t\" : \"2024-12-09T16:45:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.20099999999999,\n" +
                            "        \"v\" : 835741,\n" +
                            "        \"l\" : 246.5564,\n" +
                            "        \"c\" : 247.15100000000001,\n" +
                            "        \"o\" : 246.62100000000001,\n" +
                            "        \"t\" : \"2024-12-09T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.191,\n" +
                            "        \"v\" : 851888,\n" +
                            "        \"l\" : 246.68899999999999,\n" +
                            "        \"c\" : 246.84100000000001,\n" +
                            "        \"o\" : 247.18600000000001,\n" +
                            "        \"t\" : \"2024-12-09T17:15:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.03100000000001,\n" +
                            "        \"v\" : 636372,\n" +
                            "        \"l\" : 246.429,\n" +
                            "        \"c\" : 246.71600000000001,\n" +
                            "        \"o\" : 246.721,\n" +
                            "        \"t\" : \"2024-12-09T17:30:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 246.911,\n" +
                            "        \"v\" : 1367764,\n" +
                            "        \"l\" : 245.69900000000001,\n" +
                            "        \"c\" : 246.22999999999999,\n" +
                            "        \"o\" : 246.726,\n" +
                            "        \"t\" : \"2024-12-09T17:45:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 246.601,\n" +
                            "        \"v\" : 699475,\n" +
                            "        \"l\" : 246.119,\n" +
                            "        \"c\" : 246.48099999999999,\n" +
                            "        \"o\" : 246.20099999999999,\n" +
                            "        \"t\" : \"2024-12-09T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.02099999999999,\n" +
                            "        \"v\" : 678768,\n" +
                            "        \"l\" : 246.44900000000001,\n" +
                            "        \"c\" : 246.91640000000001,\n" +
                            "        \"o\" : 246.541,\n" +
                            "        \"t\" : \"2024-12-09T18:15:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 246.816,\n" +
                            "        \"v\" : 577120,\n" +
                            "        \"l\" : 246.369,\n" +
                            "        \"c\" : 246.55099999999999,\n" +
                            "        \"o\" : 246.816,\n" +
                            "        \"t\" : \"2024-12-09T18:30:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 246.84800000000001,\n" +
                            "        \"v\" : 553980,\n" +
                            "        \"l\" : 246.399,\n" +
                            "        \"c\" : 246.74600000000001,\n" +
                            "        \"o\" : 246.596,\n" +
                            "        \"t\" : \"2024-12-09T18:45:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 246.761,\n" +
                            "        \"v\" : 503880,\n" +
                            "        \"l\" : 246.249,\n" +
                            "        \"c\" : 246.28100000000001,\n" +
                            "        \"o\" : 246.631,\n" +
                            "        \"t\" : \"2024-12-09T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 246.446,\n" +
                            "        \"v\" : 533957,\n" +
                            "        \"l\" : 246.04900000000001,\n" +
                            "        \"c\" : 246.11099999999999,\n" +
                            "        \"o\" : 246.34100000000001,\n" +
                            "        \"t\" : \"2024-12-09T19:15:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 246.3409,\n" +
                            "        \"v\" : 634927,\n" +
                            "        \"l\" : 245.87899999999999,\n" +
                            "        \"c\" : 246.17099999999999,\n" +
                            "        \"o\" : 246.14099999999999,\n" +
                            "        \"t\" : \"2024-12-09T19:30:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 246.49100000000001,\n" +
                            "        \"v\" : 628303,\n" +
                            "        \"l\" : 246.07900000000001,\n" +
                            "        \"c\" : 246.4376,\n" +
                            "        \"o\" : 246.18100000000001,\n" +
                            "        \"t\" : \"2024-12-09T19:45:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 246.511,\n" +
                            "        \"v\" : 620790,\n" +
                            "        \"l\" : 246.19900000000001,\n" +
                            "        \"c\" : 246.45099999999999,\n" +
                            "        \"o\" : 246.39099999999999,\n" +
                            "        \"t\" : \"2024-12-09T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 246.791,\n" +
                            "        \"v\" : 857733,\n" +
                            "        \"l\" : 246.28899999999999,\n" +
                            "        \"c\" : 246.77099999999999,\n" +
                            "        \"o\" : 246.53100000000001,\n" +
                            "        \"t\" : \"2024-12-09T20:15:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.101,\n" +
                            "        \"v\" : 1188927,\n" +
                            "        \"l\" : 246.54900000000001,\n" +
                            "        \"c\" : 246.58654999999999,\n" +
                            "        \"o\" : 246.80600000000001,\n" +
                            "        \"t\" : \"2024-12-09T20:30:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.02099999999999,\n" +
                            "        \"v\" : 4414738,\n" +
                            "        \"l\" : 246.089,\n" +
                            "        \"c\" : 246.83099999999999,\n" +
                            "        \"o\" : 246.62100000000001,\n" +
                            "        \"t\" : \"2024-12-09T20:45:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.001,\n" +
                            "        \"v\" : 322799,\n" +
                            "        \"l\" : 246.71899999999999,\n" +
                            "        \"c\" : 246.971,\n" +
                            "        \"o\" : 246.77099999999999,\n" +
                            "        \"t\" : \"2024-12-09T21:00:00Z\"\n" +
                            "      }\n" +
                            "    ],\n" +
                            "    \"3D\" : [\n" +
                            "      {\n" +
                            "        \"h\" : 244.19,\n" +
                            "        \"v\" : 4437985,\n" +
                            "        \"l\" : 242.09,\n" +
                            "        \"c\" : 243.63999999999999,\n" +
                            "        \"o\" : 242.905,\n" +
                            "        \"t\" : \"2024-12-06T14:30:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 244.63,\n" +
                            "        \"v\" : 2780813,\n" +
                            "        \"l\" : 243,\n" +
                            "        \"c\" : 243.44,\n" +
                            "        \"o\" : 243.78,\n" +
                            "        \"t\" : \"2024-12-06T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.74000000000001,\n" +
                            "        \"v\" : 1436088,\n" +
                            "        \"l\" : 243.28,\n" +
                            "        \"c\" : 243.59,\n" +
                            "        \"o\" : 243.59999999999999,\n" +
                            "        \"t\" : \"2024-12-06T15:30:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 244.09,\n" +
                            "        \"v\" : 1464340,\n" +
                            "        \"l\" : 243.50999999999999,\n" +
                            "        \"c\" : 243.58500000000001,\n" +
                            "        \"o\" : 243.72999999999999,\n" +
                            "        \"t\" : \"2024-12-06T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.84,\n" +
                            "        \"v\" : 1174414,\n" +
                            "        \"l\" : 243.59999999999999,\n" +
                            "        \"c\" : 243.65000000000001,\n" +
                            "        \"o\" : 243.62,\n" +
                            "        \"t\" : \"2024-12-06T16:30:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.72999999999999,\n" +
                            "        \"v\" : 1379501,\n" +
                            "        \"l\" : 243.21000000000001,\n" +
                            "        \"c\" : 243.59,\n" +
                            "        \"o\" : 243.68000000000001,\n" +
                            "        \"t\" : \"2024-12-06T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.61500000000001,\n" +
                            "        \"v\" : 1366593,\n" +
                            "        \"l\" : 242.94,\n" +
                            "        \"c\" : 243.06,\n" +
                            "        \"o\" : 243.50999999999999,\n" +
                            "        \"t\" : \"2024-12-06T17:30:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.34999999999999,\n" +
                            "        \"v\" : 883919,\n" +
                            "        \"l\" : 242.94999999999999,\n" +
                            "        \"c\" : 243.25999999999999,\n" +
                            "        \"o\" : 243,\n" +
                            "        \"t\" : \"2024-12-06T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.63,\n" +
                            "        \"v\" : 922646,\n" +
                            "        \"l\" : 243.03999999999999,\n" +
                            "        \"c\" : 243.63,\n" +
                            "        \"o\" : 243.27000000000001,\n" +
                            "        \"t\" : \"2024-12-06T18:30:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.63,\n" +
                            "        \"v\" : 1422577,\n" +
                            "        \"l\" : 243.09999999999999,\n" +
                            "        \"c\" : 243.16499999999999,\n" +
                            "        \"o\" : 243.62,\n" +
                            "        \"t\" : \"2024-12-06T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.27500000000001,\n" +
                            "        \"v\" : 2178060,\n" +
                            "        \"l\" : 242.93000000000001,\n" +
                            "        \"c\" : 242.96000000000001,\n" +
                            "        \"o\" : 243.09,\n" +
                            "        \"t\" : \"2024-12-06T19:30:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.40000000000001,\n" +
                            "        \"v\" : 1282298,\n" +
                            "        \"l\" : 242.87,\n" +
                            "        \"c\" : 243.06,\n" +
                            "        \"o\" : 242.88999999999999,\n" +
                            "        \"t\" : \"2024-12-06T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.16,\n" +
                            "        \"v\" : 4453449,\n" +
                            "        \"l\" : 242.19999999999999,\n" +
                            "        \"c\" : 242.86000000000001,\n" +
                            "        \"o\" : 243.13999999999999,\n" +
                            "        \"t\" : \"2024-12-06T20:30:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 242.71000000000001,\n" +
                            "        \"v\" : 683365,\n" +
                            "        \"l\" : 242.40000000000001,\n" +
                            "        \"c\" : 242.52000000000001,\n" +
                            "        \"o\" : 242.5,\n" +
                            "        \"t\" : \"2024-12-06T21:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 244.16069999999999,\n" +
                            "        \"v\" : 3524767,\n" +
                            "        \"l\" : 242.39340000000001,\n" +
                            "        \"c\" : 243.941,\n" +
                            "        \"o\" : 242.45099999999999,\n" +
                            "        \"t\" : \"2024-12-09T14:30:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 244.73099999999999,\n" +
                            "        \"v\" : 2498990,\n" +
                            "        \"l\" : 243.79900000000001,\n" +
                            "        \"c\" : 244.52099999999999,\n" +
                            "        \"o\" : 243.8767,\n" +
                            "        \"t\" : \"2024-12-09T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 246.291,\n" +
                            "        \"v\" : 4339952,\n" +
                            "        \"l\" : 244.40899999999999,\n" +
                            "        \"c\" : 246.05099999999999,\n" +
                            "        \"o\" : 244.7611,\n" +
                            "        \"t\" : \"2024-12-09T15:30:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.251,\n" +
                            "        \"v\" : 3966921,\n" +
                            "        \"l\" : 246.13900000000001,\n" +
                            "        \"c\" : 246.49100000000001,\n" +
                            "        \"o\" : 246.251,\n" +
                            "        \"t\" : \"2024-12-09T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.12100000000001,\n" +
                            "        \"v\" : 2208522,\n" +
                            "        \"l\" : 246.29900000000001,\n" +
                            "        \"c\" : 246.89099999999999,\n" +
                            "        \"o\" : 246.68100000000001,\n" +
                            "        \"t\" : \"2024-12-09T16:30:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.251,\n" +
                            "        \"v\" : 1782579,\n" +
                            "        \"l\" : 246.5564,\n" +
                            "        \"c\" : 246.84100000000001,\n" +
                            "        \"o\" : 246.62100000000001,\n" +
                            "        \"t\" : \"2024-12-09T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.03100000000001,\n" +
                            "        \"v\" : 2052781,\n" +
                            "        \"l\" : 245.69900000000001,\n" +
                            "        \"c\" : 246.22999999999999,\n" +
                            "        \"o\" : 246.721,\n" +
                            "        \"t\" : \"2024-12-09T17:30:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.02099999999999,\n" +
                            "        \"v\" : 1404237,\n" +
                            "        \"l\" : 246.119,\n" +
                            "        \"c\" : 246.91640000000001,\n" +
                            "        \"o\" : 246.20099999999999,\n" +
                            "        \"t\" : \"2024-12-09T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 246.84800000000001,\n" +
                            "        \"v\" : 1161196,\n" +
                            "        \"l\" : 246.369,\n" +
                            "        \"c\" : 246.74600000000001,\n" +
                            "        \"o\" : 246.816,\n" +
                            "        \"t\" : \"2024-12-09T18:30:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 246.761,\n" +
                            "        \"v\" : 1070945,\n" +
                            "        \"l\" : 246.04900000000001,\n" +
                            "        \"c\" : 246.11099999999999,\n" +
                            "        \"o\" : 246.631,\n" +
                            "        \"t\" : \"2024-12-09T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 246.49100000000001,\n" +
                            "        \"v\" : 1288019,\n" +
                            "        \"l\" : 245.87899999999999,\n" +
                            "        \"c\" : 246.4376,\n" +
                            "        \"o\" : 246.14099999999999,\n" +
                            "        \"t\" : \"2024-12-09T19:30:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 246.791,\n" +
                            "        \"v\" : 1539672,\n" +
                            "        \"l\" : 246.19900000000001,\n" +
                            "        \"c\" : 246.77099999999999,\n" +
                            "        \"o\" : 246.39099999999999,\n" +
                            "        \"t\" : \"2024-12-09T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.101,\n" +
                            "        \"v\" : 5695189,\n" +
                            "        \"l\" : 246.089,\n" +
                            "        \"c\" : 246.83099999999999,\n" +
                            "        \"o\" : 246.80600000000001,\n" +
                            "        \"t\" : \"2024-12-09T20:30:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.011,\n" +
                            "        \"v\" : 381364,\n" +
                            "        \"l\" : 246.71899999999999,\n" +
                            "        \"c\" : 247.001,\n" +
                            "        \"o\" : 246.77099999999999,\n" +
                            "        \"t\" : \"2024-12-09T21:00:00Z\"\n" +
                            "      }\n" +
                            "    ],\n" +
                            "    \"1M\" : [\n" +
                            "      {\n" +
                            "        \"h\" : 223.72,\n" +
                            "        \"v\" : 5894758,\n" +
                            "        \"l\" : 222.74000000000001,\n" +
                            "        \"c\" : 222.75,\n" +
                            "        \"o\" : 222.93000000000001,\n" +
                            "        \"t\" : \"2024-11-11T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 223.34999999999999,\n" +
                            "        \"v\" : 4453793,\n" +
                            "        \"l\" : 222.66,\n" +
                            "        \"c\" : 222.78,\n" +
                            "        \"o\" : 222.94999999999999,\n" +
                            "        \"t\" : \"2024-11-11T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 222.88,\n" +
                            "        \"v\" : 4020080,\n" +
                            "        \"l\" : 221.69999999999999,\n" +
                            "        \"c\" : 221.87,\n" +
                            "        \"o\" : 222.75999999999999,\n" +
                            "        \"t\" : \"2024-11-11T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 222.99000000000001,\n" +
                            "        \"v\" : 3164121,\n" +
                            "        \"l\" : 221.5,\n" +
                            "        \"c\" : 222.90000000000001,\n" +
                            "        \"o\" : 221.69999999999999,\n" +
                            "        \"t\" : \"2024-11-11T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 223.18000000000001,\n" +
                            "        \"v\" : 2201332,\n" +
                            "        \"l\" : 222.84,\n" +
                            "        \"c\" : 223.05000000000001,\n" +
                            "        \"o\" : 222.94,\n" +
                            "        \"t\" : \"2024-11-11T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 224.34999999999999,\n" +
                            "        \"v\" : 5433944,\n" +
                            "        \"l\" : 223.01499999999999,\n" +
                            "        \"c\" : 224.25,\n" +
                            "        \"o\" : 223.03999999999999,\n" +
                            "        \"t\" : \"2024-11-11T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 224.46000000000001,\n" +
                            "        \"v\" : 1918541,\n" +
                            "        \"l\" : 224.22999999999999,\n" +
                            "        \"c\" : 224.25999999999999,\n" +
                            "        \"o\" : 224.34999999999999,\n" +
                            "        \"t\" : \"2024-11-11T21:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 225.03,\n" +
                            "        \"v\" : 4093373,\n" +
                            "        \"l\" : 223.66,\n" +
                            "        \"c\" : 224.59,\n" +
                            "        \"o\" : 224.245,\n" +
                            "        \"t\" : \"2024-11-12T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 225.59,\n" +
                            "        \"v\" : 4393170,\n" +
                            "        \"l\" : 224.55500000000001,\n" +
                            "        \"c\" : 224.97,\n" +
                            "        \"o\" : 224.59999999999999,\n" +
                            "        \"t\" : \"2024-11-12T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 225.06999999999999,\n" +
                            "        \"v\" : 3432828,\n" +
                            "        \"l\" : 223.38999999999999,\n" +
                            "        \"c\" : 223.41999999999999,\n" +
                            "        \"o\" : 224.93000000000001,\n" +
                            "        \"t\" : \"2024-11-12T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 224.59999999999999,\n" +
                            "        \"v\" : 2549072,\n" +
                            "        \"l\" : 223.37,\n" +
                            "        \"c\" : 224.13999999999999,\n" +
                            "        \"o\" : 223.375,\n" +
                            "        \"t\" : \"2024-11-12T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 224.77000000000001,\n" +
                            "        \"v\" : 2146105,\n" +
                            "        \"l\" : 224.21000000000001,\n" +
                            "        \"c\" : 224.53,\n" +
                            "        \"o\" : 224.25,\n" +
                            "        \"t\" : \"2024-11-12T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 224.81999999999999,\n" +
                            "        \"v\" : 6742078,\n" +
                            "        \"l\" : 223.94999999999999,\n" +
                            "        \"c\" : 224.24000000000001,\n" +
                            "        \"o\" : 224.5,\n" +
                            "        \"t\" : \"2024-11-12T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 224.31,\n" +
                            "        \"v\" : 2182451,\n" +
                            "        \"l\" : 223.90000000000001,\n" +
                            "        \"c\" : 224,\n" +
                            "        \"o\" : 223.97999999999999,\n" +
                            "        \"t\" : \"2024-11-12T21:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 227.03,\n" +
                            "        \"v\" : 5361404,\n" +
                            "        \"l\" : 225.05500000000001,\n" +
                            "        \"c\" : 226.53,\n" +
                            "        \"o\" : 225.55000000000001,\n" +
                            "        \"t\" : \"2024-11-14T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 227.09,\n" +
                            "        \"v\" : 2875207,\n" +
                            "        \"l\" : 226.38999999999999,\n" +
                            "        \"c\" : 226.75,\n" +
                            "        \"o\" : 226.69,\n" +
                            "        \"t\" : \"2024-11-14T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 228.22999999999999,\n" +
                            "        \"v\" : 3673850,\n" +
                            "        \"l\" : 226.52000000000001,\n" +
                            "        \"c\" : 227.92500000000001,\n" +
                            "        \"o\" : 226.66,\n" +
                            "        \"t\" : \"2024-11-14T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 228.71000000000001,\n" +
                            "        \"v\" : 3141403,\n" +
                            "        \"l\" : 227.83000000000001,\n" +
                            "        \"c\" : 228.05000000000001,\n" +
                            "        \"o\" : 227.87,\n" +
                            "        \"t\" : \"2024-11-14T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 228.87,\n" +
                            "        \"v\" : 3128602,\n" +
                            "        \"l\" : 228.16999999999999,\n" +
                            "        \"c\" : 228.27000000000001,\n" +
                            "        \"o\" : 228.16999999999999,\n" +
                            "        \"t\" : \"2024-11-14T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 228.38,\n" +
                            "        \"v\" : 7844509,\n" +
                            "        \"l\" : 226.97999999999999,\n" +
                            "        \"c\" : 228.19,\n" +
                            "        \"o\" : 228.00999999999999,\n" +
                            "        \"t\" : \"2024-11-14T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 228.25,\n" +
                            "        \"v\" : 2597663,\n" +
                            "        \"l\" : 227.50999999999999,\n" +
                            "        \"c\" : 227.88,\n" +
                            "        \"o\" : 228.11000000000001,\n" +
                            "        \"t\" : \"2024-11-14T21:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 225.16999999999999,\n" +
                            "        \"v\" : 1827217,\n" +
                            "        \"l\" : 224.53999999999999,\n" +
                            "        \"c\" : 224.96000000000001,\n" +
                            "        \"o\" : 224.75999999999999,\n" +
                            "        \"t\" : \"2024-11-15T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 224.78999999999999,\n" +
                            "        \"v\" : 544085,\n" +
                            "        \"l\" : 224.47,\n" +
                            "        \"c\" : 224.55000000000001,\n" +
                            "        \"o\" : 224.53999999999999,\n" +
                            "        \"t\" : \"2024-11-15T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 224.68000000000001,\n" +
                            "        \"v\" : 328048,\n" +
                            "        \"l\" : 224.34,\n" +
                            "        \"c\" : 224.38999999999999,\n" +
                            "        \"o\" : 224.66,\n" +
                            "        \"t\" : \"2024-11-15T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 225.06,\n" +
                            "        \"v\" : 1438400,\n" +
                            "        \"l\" : 224.56999999999999,\n" +
                            "        \"c\" : 224.72999999999999,\n" +
                            "        \"o\" : 224.91999999999999,\n" +
                            "        \"t\" : \"2024-11-15T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 225.03,\n" +
                            "        \"v\" : 229898,\n" +
                            "        \"l\" : 225,\n" +
                            "        \"c\" : 225.00999999999999,\n" +
                            "        \"o\" : 225.00999999999999,\n" +
                            "        \"t\" : \"2024-11-15T21:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 228.91999999999999,\n" +
                            "        \"v\" : 5242381,\n" +
                            "        \"l\" : 226.84999999999999,\n" +
                            "        \"c\" : 228.43000000000001,\n" +
                            "        \"o\" : 226.91,\n" +
                            "        \"t\" : \"2024-11-18T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 229.19999999999999,\n" +
                            "        \"v\" : 3914981,\n" +
                            "        \"l\" : 228.37,\n" +
                            "        \"c\" : 228.53999999999999,\n" +
                            "        \"o\" : 228.41,\n" +
                            "        \"t\" : \"2024-11-18T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 229.61000000000001,\n" +
                            "        \"v\" : 2331478,\n" +
                            "        \"l\" : 228.36000000000001,\n" +
                            "        \"c\" : 229.61000000000001,\n" +
                            "        \"o\" : 228.59,\n" +
                            "        \"t\" : \"2024-11-18T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 229.74000000000001,\n" +
                            "        \"v\" : 2996249,\n" +
                            "        \"l\" : 228.66999999999999,\n" +
                            "        \"c\" : 229.44,\n" +
                            "        \"o\" : 229.69999999999999,\n" +
                            "        \"t\" : \"2024-11-18T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 229.43000000000001,\n" +
                            "        \"v\" : 2578338,\n" +
                            "        \"l\" : 228.69999999999999,\n" +
                            "        \"c\" : 228.86000000000001,\n" +
                            "        \"o\" : 229.41999999999999,\n" +
                            "        \"t\" : \"2024-11-18T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 228.88999999999999,\n" +
                            "        \"v\" : 5520852,\n" +
                            "        \"l\" : 227.30000000000001,\n" +
                            "        \"c\" : 227.99000000000001,\n" +
                            "        \"o\" : 228.78999999999999,\n" +
                            "        \"t\" : \"2024-11-18T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 228.59999999999999,\n" +
                            "        \"v\" : 3038677,\n" +
                            "        \"l\" : 227.91,\n" +
                            "        \"c\" : 228.40000000000001,\n" +
                            "        \"o\" : 228.09,\n" +
                            "        \"t\" : \"2024-11-18T21:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 229.44,\n" +
                            "        \"v\" : 3308228,\n" +
                            "        \"l\" : 228.03,\n" +
                            "        \"c\" : 229.05000000000001,\n" +
                            "        \"o\" : 228.09,\n" +
                            "        \"t\" : \"2024-11-19T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 229.66999999999999,\n" +
                            "        \"v\" : 2525554,\n" +
                            "        \"l\" : 229.08000000000001,\n" +
                            "        \"c\" : 229.34,\n" +
                            "        \"o\" : 229.13,\n" +
                            "        \"t\" : \"2024-11-19T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 230.16,\n" +
                            "        \"v\" : 4827200,\n" +
                            "        \"l\" : 229.19,\n" +
                            "        \"c\" : 229.40000000000001,\n" +
                            "        \"o\" : 229.285,\n" +
                            "        \"t\" : \"2024-11-19T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 229.96000000000001,\n" +
                            "        \"v\" : 2134176,\n" +
                            "        \"l\" : 229.24000000000001,\n" +
                            "        \"c\" : 229.935,\n" +
                            "        \"o\" : 229.28,\n" +
                            "        \"t\" : \"2024-11-19T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 229.99000000000001,\n" +
                            "        \"v\" : 2539473,\n" +
                            "        \"l\" : 228.66,\n" +
                            "        \"c\" : 228.78999999999999,\n" +
                            "        \"o\" : 229.91,\n" +
                            "        \"t\" : \"2024-11-19T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 228.87,\n" +
                            "        \"v\" : 5323221,\n" +
                            "        \"l\" : 227.72,\n" +
                            "        \"c\" : 228.30000000000001,\n" +
                            "        \"o\" : 228.86000000000001,\n" +
                            "        \"t\" : \"2024-11-19T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 228.40000000000001,\n" +
                            "        \"v\" : 517266,\n" +
                            "        \"l\" : 227.99000000000001,\n" +
                            "        \"c\" : 228.19999999999999,\n" +
                            "        \"o\" : 228.30000000000001,\n" +
                            "        \"t\" : \"2024-11-19T21:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 228.02000000000001,\n" +
                            "        \"v\" : 3703914,\n" +
                            "        \"l\" : 226.36000000000001,\n" +
                            "        \"c\" : 226.94,\n" +
                            "        \"o\" : 227.94999999999999,\n" +
                            "        \"t\" : \"2024-11-20T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 227.69,\n" +
                            "        \"v\" : 3191874,\n" +
                            "        \"l\" : 225.90000000000001,\n" +
                            "        \"c\" : 227.47999999999999,\n" +
                            "        \"o\" : 227.12,\n" +
                            "        \"t\" : \"2024-11-20T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 227.59,\n" +
                            "        \"v\" : 2098530,\n" +
                            "        \"l\" : 226.59,\n" +
                            "        \"c\" : 226.88999999999999,\n" +
                            "        \"o\" : 227.52000000000001,\n" +
                            "        \"t\" : \"2024-11-20T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 227.13999999999999,\n" +
                            "        \"v\" : 1740255,\n" +
                            "        \"l\" : 226.38,\n" +
                            "        \"c\" : 226.91,\n" +
                            "        \"o\" : 227.03999999999999,\n" +
                            "        \"t\" : \"2024-11-20T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 227.46000000000001,\n" +
                            "        \"v\" : 1802137,\n" +
                            "        \"l\" : 226.61000000000001,\n" +
                            "        \"c\" : 227.40000000000001,\n" +
                            "        \"o\" : 226.83000000000001,\n" +
                            "        \"t\" : \"2024-11-20T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 229,\n" +
                            "        \"v\" : 5298690,\n" +
                            "        \"l\" : 227.22499999999999,\n" +
                            "        \"c\" : 229,\n" +
                            "        \"o\" : 227.34999999999999,\n" +
                            "        \"t\" : \"2024-11-20T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 229.15000000000001,\n" +
                            "        \"v\" : 2440574,\n" +
                            "        \"l\" : 228.00999999999999,\n" +
                            "        \"c\" : 228.94,\n" +
                            "        \"o\" : 228.78,\n" +
                            "        \"t\" : \"2024-11-20T21:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 228.34999999999999,\n" +
                            "        \"v\" : 5994607,\n" +
                            "        \"l\" : 225.72,\n" +
                            "        \"c\" : 228.34,\n" +
                            "        \"o\" : 226.59999999999999,\n" +
                            "        \"t\" : \"2024-11-21T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 229.12,\n" +
                            "        \"v\" : 3597758,\n" +
                            "        \"l\" : 228.09,\n" +
                            "        \"c\" : 228.87,\n" +
                            "        \"o\" : 228.55000000000001,\n" +
                            "        \"t\" : \"2024-11-21T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 230.155,\n" +
                            "        \"v\" : 3944552,\n" +
                            "        \"l\" : 228.59999999999999,\n" +
                            "        \"c\" : 229.78,\n" +
                            "        \"o\" : 228.84,\n" +
                            "        \"t\" : \"2024-11-21T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 230.04499999999999,\n" +
                            "        \"v\" : 2397039,\n" +
                            "        \"l\" : 229.215,\n" +
                            "        \"c\" : 229.47,\n" +
                            "        \"o\" : 229.84,\n" +
                            "        \"t\" : \"2024-11-21T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 229.66,\n" +
                            "        \"v\" : 2732877,\n" +
                            "        \"l\" : 229,\n" +
                            "        \"c\" : 229.38,\n" +
                            "        \"o\" : 229.53999999999999,\n" +
                            "        \"t\" : \"2024-11-21T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 229.58000000000001,\n" +
                            "        \"v\" : 5632516,\n" +
                            "        \"l\" : 228.27000000000001,\n" +
                            "        \"c\" : 228.50999999999999,\n" +
                            "        \"o\" : 229.44999999999999,\n" +
                            "        \"t\" : \"2024-11-21T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 228.68000000000001,\n" +
                            "        \"v\" : 2464060,\n" +
                            "        \"l\" : 228.25,\n" +
                            "        \"c\" : 228.47,\n" +
                            "        \"o\" : 228.53999999999999,\n" +
                            "        \"t\" : \"2024-11-21T21:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 229.93000000000001,\n" +
                            "        \"v\" : 3755788,\n" +
                            "        \"l\" : 229.00999999999999,\n" +
                            "        \"c\" : 229.47999999999999,\n" +
                            "        \"o\" : 229.65000000000001,\n" +
                            "        \"t\" : \"2024-11-22T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 229.68000000000001,\n" +
                            "        \"v\" : 4035423,\n" +
                            "        \"l\" : 228.83000000000001,\n" +
                            "        \"c\" : 229.58000000000001,\n" +
                            "        \"o\" : 229.59,\n" +
                            "        \"t\" : \"2024-11-22T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 230.52000000000001,\n" +
                            "        \"v\" : 3559434,\n" +
                            "        \"l\" : 229.52000000000001,\n" +
                            "        \"c\" : 230.40000000000001,\n" +
                            "        \"o\" : 229.56999999999999,\n" +
                            "        \"t\" : \"2024-11-22T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 230.71000000000001,\n" +
                            "        \"v\" : 2824311,\n" +
                            "        \"l\" : 229.81999999999999,\n" +
                            "        \"c\" : 229.88999999999999,\n" +
                            "        \"o\" : 230.47,\n" +
                            "        \"t\" : \"2024-11-22T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 229.99000000000001,\n" +
                            "        \"v\" : 2668528,\n" +
                            "        \"l\" : 229.31999999999999,\n" +
                            "        \"c\" : 229.47999999999999,\n" +
                            "        \"o\" : 229.82499999999999,\n" +
                            "        \"t\" : \"2024-11-22T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 230.19999999999999,\n" +
                            "        \"v\" : 4800958,\n" +
                            "        \"l\" : 228.93000000000001,\n" +
                            "        \"c\" : 229.97999999999999,\n" +
                            "        \"o\" : 229.47,\n" +
                            "        \"t\" : \"2024-11-22T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 230.05000000000001,\n" +
                            "        \"v\" : 822015,\n" +
                            "        \"l\" : 229.86000000000001,\n" +
                            "        \"c\" : 230.02000000000001,\n" +
                            "        \"o\" : 229.88,\n" +
                            "        \"t\" : \"2024-11-22T21:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 232.80000000000001,\n" +
                            "        \"v\" : 4410524,\n" +
                            "        \"l\" : 231.62,\n" +
                            "        \"c\" : 231.90000000000001,\n" +
                            "        \"o\" : 232.31999999999999,\n" +
                            "        \"t\" : \"2024-11-25T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 232.31999999999999,\n" +
                            "        \"v\" : 3202248,\n" +
                            "        \"l\" : 230.90000000000001,\n" +
                            "        \"c\" : 230.90000000000001,\n" +
                            "        \"o\" : 231.93000000000001,\n" +
                            "        \"t\" : \"2024-11-25T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 231.03,\n" +
                            "        \"v\" : 3733088,\n" +
                            "        \"l\" : 229.74000000000001,\n" +
                            "        \"c\" : 230.11000000000001,\n" +
                            "        \"o\" : 230.94,\n" +
                            "        \"t\" : \"2024-11-25T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 230.61000000000001,\n" +
                            "        \"v\" : 2081052,\n" +
                            "        \"l\" : 230.09999999999999,\n" +
                            "        \"c\" : 230.28,\n" +
                            "        \"o\" : 230.19,\n" +
                            "        \"t\" : \"2024-11-25T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 230.84999999999999,\n" +
                            "        \"v\" : 2310954,\n" +
                            "        \"l\" : 230.25999999999999,\n" +
                            "        \"c\" : 230.68000000000001,\n" +
                            "        \"o\" : 230.34999999999999,\n" +
                            "        \"t\" : \"2024-11-25T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 233.16999999999999,\n" +
                            "        \"v\" : 12797158,\n" +
                            "        \"l\" : 229.84999999999999,\n" +
                            "        \"c\" : 232.88,\n" +
                            "        \"o\" : 230.62,\n" +
                            "        \"t\" : \"2024-11-25T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 232.77000000000001,\n" +
                            "        \"v\" : 9019081,\n" +
                            "        \"l\" : 232.09999999999999,\n" +
                            "        \"c\" : 232.19999999999999,\n" +
                            "        \"o\" : 232.67500000000001,\n" +
                            "        \"t\" : \"2024-11-25T21:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 235.56999999999999,\n" +
                            "        \"v\" : 6672089,\n" +
                            "        \"l\" : 233.66,\n" +
                            "        \"c\" : 235.13999999999999,\n" +
                            "        \"o\" : 234.68000000000001,\n" +
                            "        \"t\" : \"2024-11-26T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 235.46000000000001,\n" +
                            "        \"v\" : 3384401,\n" +
                            "        \"l\" : 234.61000000000001,\n" +
                            "        \"c\" : 235.02000000000001,\n" +
                            "        \"o\" : 235.28999999999999,\n" +
                            "        \"t\" : \"2024-11-26T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 235.18000000000001,\n" +
                            "        \"v\" : 3420125,\n" +
                            "        \"l\" : 234.28,\n" +
                            "        \"c\" : 235,\n" +
                            "        \"o\" : 235.00999999999999,\n" +
                            "        \"t\" : \"2024-11-26T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 235.08000000000001,\n" +
                            "        \"v\" : 1805470,\n" +
                            "        \"l\" : 234.34999999999999,\n" +
                            "        \"c\" : 235.07499999999999,\n" +
                            "        \"o\" : 234.84,\n" +
                            "        \"t\" : \"2024-11-26T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 235.09999999999999,\n" +
                            "        \"v\" : 2705687,\n" +
                            "        \"l\" : 234.56,\n" +
                            "        \"c\" : 234.90000000000001,\n" +
                            "        \"o\" : 235.05000000000001,\n" +
                            "        \"t\" : \"2024-11-26T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 235.28,\n" +
                            "        \"v\" : 6742182,\n" +
                            "        \"l\" : 234.58000000000001,\n" +
                            "        \"c\" : 235.08000000000001,\n" +
                            "        \"o\" : 234.88,\n" +
                            "        \"t\" : \"2024-11-26T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 235.55000000000001,\n" +
                            "        \"v\" : 1367388,\n" +
                            "        \"l\" : 235,\n" +
                            "        \"c\" : 235.55000000000001,\n" +
                            "        \"o\" : 235.11000000000001,\n" +
                            "        \"t\" : \"2024-11-26T21:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 235.69,\n" +
                            "        \"v\" : 4819020,\n" +
                            "        \"l\" : 233.97999999999999,\n" +
                            "        \"c\" : 234.62,\n" +
                            "        \"o\" : 234.16,\n" +
                            "        \"t\" : \"2024-11-27T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 234.88999999999999,\n" +
                            "        \"v\" : 2889289,\n" +
                            "        \"l\" : 234.12,\n" +
                            "        \"c\" : 234.37,\n" +
                            "        \"o\" : 234.69999999999999,\n" +
                            "        \"t\" : \"2024-11-27T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 234.74000000000001,\n" +
                            "        \"v\" : 2726206,\n" +
                            "        \"l\" : 233.97999999999999,\n" +
                            "        \"c\" : 234.72999999999999,\n" +
                            "        \"o\" : 234.27000000000001,\n" +
                            "        \"t\" : \"2024-11-27T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 235.02000000000001,\n" +
                            "        \"v\" : 1682025,\n" +
                            "        \"l\" : 234.62,\n" +
                            "        \"c\" : 234.93000000000001,\n" +
                            "        \"o\" : 234.71000000000001,\n" +
                            "        \"t\" : \"2024-11-27T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 235.25,\n" +
                            "        \"v\" : 1973193,\n" +
                            "        \"l\" : 234.77000000000001,\n" +
                            "        \"c\" : 235.06,\n" +
                            "        \"o\" : 234.93000000000001,\n" +
                            "        \"t\" : \"2024-11-27T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 235.19,\n" +
                            "        \"v\" : 3764840,\n" +
                            "        \"l\" : 234.59,\n" +
                            "        \"c\" : 234.99000000000001,\n" +
                            "        \"o\" : 235.05500000000001,\n" +
                            "        \"t\" : \"2024-11-27T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 235.34,\n" +
                            "        \"v\" : 818671,\n" +
                            "        \"l\" : 234.93000000000001,\n" +
                            "        \"c\" : 235.00999999999999,\n" +
                            "        \"o\" : 234.99000000000001,\n" +
                            "        \"t\" : \"2024-11-27T21:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 235.88999999999999,\n" +
                            "        \"v\" : 3238068,\n" +
                            "        \"l\" : 235.13999999999999,\n" +
                            "        \"c\" : 235.81999999999999,\n" +
                            "        \"o\" : 235.63999999999999,\n" +
                            "        \"t\" : \"2024-11-29T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 237.13999999999999,\n" +
                            "        \"v\" : 4360246,\n" +
                            "        \"l\" : 235.75999999999999,\n" +
                            "        \"c\" : 237.06,\n" +
                            "        \"o\" : 235.84,\n" +
                            "        \"t\" : \"2024-11-29T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 237.81,\n" +
                            "        \"v\" : 6315779,\n" +
                            "        \"l\" : 236.36000000000001,\n" +
                            "        \"c\" : 237.34,\n" +
                            "        \"o\" : 236.97,\n" +
                            "        \"t\" : \"2024-11-29T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 237.69999999999999,\n" +
                            "        \"v\" : 2828524,\n" +
                            "        \"l\" : 237.30000000000001,\n" +
                            "        \"c\" : 237.5,\n" +
                            "        \"o\" : 237.5,\n" +
                            "        \"t\" : \"2024-11-29T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 240.78,\n" +
                            "        \"v\" : 7290207,\n" +
                            "        \"l\" : 238.96000000000001,\n" +
                            "        \"c\" : 240.09,\n" +
                            "        \"o\" : 239.21000000000001,\n" +
                            "        \"t\" : \"2024-12-02T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 240.22999999999999,\n" +
                            "        \"v\" : 4297711,\n" +
                            "        \"l\" : 239.37,\n" +
                            "        \"c\" : 239.96000000000001,\n" +
                            "        \"o\" : 239.98500000000001,\n" +
                            "        \"t\" : \"2024-12-02T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 240.19999999999999,\n" +
                            "        \"v\" : 2285246,\n" +
                            "        \"l\" : 239.50999999999999,\n" +
                            "        \"c\" : 239.50999999999999,\n" +
                            "        \"o\" : 240.12,\n" +
                            "        \"t\" : \"2024-12-02T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 239.71000000000001,\n" +
                            "        \"v\" : 3608170,\n" +
                            "        \"l\" : 239.03,\n" +
                            "        \"c\" : 239.15000000000001,\n" +
                            "        \"o\" : 239.41,\n" +
                            "        \"t\" : \"2024-12-02T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 239.66,\n" +
                            "        \"v\" : 2283930,\n" +
                            "        \"l\" : 239.03,\n" +
                            "        \"c\" : 239.63999999999999,\n" +
                            "        \"o\" : 239.09999999999999,\n" +
                            "        \"t\" : \"2024-12-02T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 239.94,\n" +
                            "        \"v\" : 5131979,\n" +
                            "        \"l\" : 239.03999999999999,\n" +
                            "        \"c\" : 239.59999999999999,\n" +
                            "        \"o\" : 239.72,\n" +
                            "        \"t\" : \"2024-12-02T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 239.97999999999999,\n" +
                            "        \"v\" : 2118100,\n" +
                            "        \"l\" : 239.71000000000001,\n" +
                            "        \"c\" : 239.87,\n" +
                            "        \"o\" : 239.75,\n" +
                            "        \"t\" : \"2024-12-02T21:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 241.36000000000001,\n" +
                            "        \"v\" : 5197029,\n" +
                            "        \"l\" : 240.36000000000001,\n" +
                            "        \"c\" : 241.19,\n" +
                            "        \"o\" : 240.94,\n" +
                            "        \"t\" : \"2024-12-03T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 241.53999999999999,\n" +
                            "        \"v\" : 3309678,\n" +
                            "        \"l\" : 240.81,\n" +
                            "        \"c\" : 241.41,\n" +
                            "        \"o\" : 241.03,\n" +
                            "        \"t\" : \"2024-12-03T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 241.69999999999999,\n" +
                            "        \"v\" : 2398547,\n" +
                            "        \"l\" : 241.13999999999999,\n" +
                            "        \"c\" : 241.66499999999999,\n" +
                            "        \"o\" : 241.5,\n" +
                            "        \"t\" : \"2024-12-03T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 241.81999999999999,\n" +
                            "        \"v\" : 2202915,\n" +
                            "        \"l\" : 241.31999999999999,\n" +
                            "        \"c\" : 241.72499999999999,\n" +
                            "        \"o\" : 241.62,\n" +
                            "        \"t\" : \"2024-12-03T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 242.46000000000001,\n" +
                            "        \"v\" : 3695286,\n" +
                            "        \"l\" : 241.66999999999999,\n" +
                            "        \"c\" : 242.38999999999999,\n" +
                            "        \"o\" : 241.75999999999999,\n" +
                            "        \"t\" : \"2024-12-03T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 242.75999999999999,\n" +
                            "        \"v\" : 5264920,\n" +
                            "        \"l\" : 241.84,\n" +
                            "        \"c\" : 242.63,\n" +
                            "        \"o\" : 242.28999999999999,\n" +
                            "        \"t\" : \"2024-12-03T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 242.94999999999999,\n" +
                            "        \"v\" : 712161,\n" +
                            "        \"l\" : 242.41999999999999,\n" +
                            "        \"c\" : 242.84999999999999,\n" +
                            "        \"o\" : 242.63,\n" +
                            "        \"t\" : \"2024-12-03T21:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 244.11000000000001,\n" +
                            "        \"v\" : 5140603,\n" +
                            "        \"l\" : 243.15000000000001,\n" +
                            "        \"c\" : 243.465,\n" +
                            "        \"o\" : 243.33000000000001,\n" +
                            "        \"t\" : \"2024-12-04T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.83000000000001,\n" +
                            "        \"v\" : 6707401,\n" +
                            "        \"l\" : 242.11000000000001,\n" +
                            "        \"c\" : 242.49000000000001,\n" +
                            "        \"o\" : 243.74000000000001,\n" +
                            "        \"t\" : \"2024-12-04T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 242.5,\n" +
                            "        \"v\" : 3239978,\n" +
                            "        \"l\" : 241.25,\n" +
                            "        \"c\" : 242.36000000000001,\n" +
                            "        \"o\" : 242.34,\n" +
                            "        \"t\" : \"2024-12-04T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 242.86000000000001,\n" +
                            "        \"v\" : 2144265,\n" +
                            "        \"l\" : 241.91999999999999,\n" +
                            "        \"c\" : 242.50999999999999,\n" +
                            "        \"o\" : 242.34999999999999,\n" +
                            "        \"t\" : \"2024-12-04T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.17500000000001,\n" +
                            "        \"v\" : 2510495,\n" +
                            "        \"l\" : 242.56,\n" +
                            "        \"c\" : 242.91999999999999,\n" +
                            "        \"o\" : 242.59,\n" +
                            "        \"t\" : \"2024-12-04T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.53999999999999,\n" +
                            "        \"v\" : 4875735,\n" +
                            "        \"l\" : 242.81999999999999,\n" +
                            "        \"c\" : 243.02000000000001,\n" +
                            "        \"o\" : 242.91,\n" +
                            "        \"t\" : \"2024-12-04T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.00999999999999,\n" +
                            "        \"v\" : 1002534,\n" +
                            "        \"l\" : 242.71000000000001,\n" +
                            "        \"c\" : 242.97999999999999,\n" +
                            "        \"o\" : 242.97999999999999,\n" +
                            "        \"t\" : \"2024-12-04T21:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 244.63,\n" +
                            "        \"v\" : 4296286,\n" +
                            "        \"l\" : 243,\n" +
                            "        \"c\" : 243.59,\n" +
                            "        \"o\" : 243.78,\n" +
                            "        \"t\" : \"2024-12-06T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 244.09,\n" +
                            "        \"v\" : 2694059,\n" +
                            "        \"l\" : 243.50999999999999,\n" +
                            "        \"c\" : 243.65000000000001,\n" +
                            "        \"o\" : 243.72999999999999,\n" +
                            "        \"t\" : \"2024-12-06T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.72999999999999,\n" +
                            "        \"v\" : 2780418,\n" +
                            "        \"l\" : 242.94,\n" +
                            "        \"c\" : 243.06,\n" +
                            "        \"o\" : 243.68000000000001,\n" +
                            "        \"t\" : \"2024-12-06T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.63,\n" +
                            "        \"v\" : 1855052,\n" +
                            "        \"l\" : 242.94999999999999,\n" +
                            "        \"c\" : 243.63,\n" +
                            "        \"o\" : 243,\n" +
                            "        \"t\" : \"2024-12-06T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.63,\n" +
                            "        \"v\" : 3633073,\n" +
                            "        \"l\" : 242.93000000000001,\n" +
                            "        \"c\" : 242.96000000000001,\n" +
                            "        \"o\" : 243.62,\n" +
                            "        \"t\" : \"2024-12-06T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.40000000000001,\n" +
                            "        \"v\" : 5773990,\n" +
                            "        \"l\" : 242.19999999999999,\n" +
                            "        \"c\" : 242.86000000000001,\n" +
                            "        \"o\" : 242.88999999999999,\n" +
                            "        \"t\" : \"2024-12-06T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 242.71000000000001,\n" +
                            "        \"v\" : 723626,\n" +
                            "        \"l\" : 242.40000000000001,\n" +
                            "        \"c\" : 242.55000000000001,\n" +
                            "        \"o\" : 242.5,\n" +
                            "        \"t\" : \"2024-12-06T21:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 246.291,\n" +
                            "        \"v\" : 6976344,\n" +
                            "        \"l\" : 243.79900000000001,\n" +
                            "        \"c\" : 246.05099999999999,\n" +
                            "        \"o\" : 243.8767,\n" +
                            "        \"t\" : \"2024-12-09T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.251,\n" +
                            "        \"v\" : 6243166,\n" +
                            "        \"l\" : 246.13900000000001,\n" +
                            "        \"c\" : 246.89099999999999,\n" +
                            "        \"o\" : 246.251,\n" +
                            "        \"t\" : \"2024-12-09T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.251,\n" +
                            "        \"v\" : 3872689,\n" +
                            "        \"l\" : 245.69900000000001,\n" +
                            "        \"c\" : 246.22999999999999,\n" +
                            "        \"o\" : 246.62100000000001,\n" +
                            "        \"t\" : \"2024-12-09T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.02099999999999,\n" +
                            "        \"v\" : 2619562,\n" +
                            "        \"l\" : 246.119,\n" +
                            "        \"c\" : 246.74600000000001,\n" +
                            "        \"o\" : 246.20099999999999,\n" +
                            "        \"t\" : \"2024-12-09T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 246.761,\n" +
                            "        \"v\" : 2388908,\n" +
                            "        \"l\" : 245.87899999999999,\n" +
                            "        \"c\" : 246.4376,\n" +
                            "        \"o\" : 246.631,\n" +
                            "        \"t\" : \"2024-12-09T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.101,\n" +
                            "        \"v\" : 7310928,\n" +
                            "        \"l\" : 246.089,\n" +
                            "        \"c\" : 246.83099999999999,\n" +
                            "        \"o\" : 246.39099999999999,\n" +
                            "        \"t\" : \"2024-12-09T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.29040000000001,\n" +
                            "        \"v\" : 514883,\n" +
                            "        \"l\" : 246.71899999999999,\n" +
                            "        \"c\" : 247.28100000000001,\n" +
                            "        \"o\" : 246.77099999999999,\n" +
                            "        \"t\" : \"2024-12-09T21:00:00Z\"\n" +
                            "      }\n" +
                            "    ],\n" +
                            "    \"1W\" : [\n" +
                            "      {\n" +
                            "        \"h\" : 240.78,\n" +
                            "        \"v\" : 7478234,\n" +
                            "        \"l\" : 238.96000000000001,\n" +
                            "        \"c\" : 240.09,\n" +
                            "        \"o\" : 239.28,\n" +
                            "        \"t\" : \"2024-12-02T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 240.22999999999999,\n" +
                            "        \"v\" : 4297711,\n" +
                            "        \"l\" : 239.37,\n" +
                            "        \"c\" : 239.96000000000001,\n" +
                            "        \"o\" : 239.98500000000001,\n" +
                            "        \"t\" : \"2024-12-02T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 240.19999999999999,\n" +
                            "        \"v\" : 2285246,\n" +
                            "        \"l\" : 239.50999999999999,\n" +
                            "        \"c\" : 239.50999999999999,\n" +
                            "        \"o\" : 240.12,\n" +
                            "        \"t\" : \"2024-12-02T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 239.71000000000001,\n" +
                            "        \"v\" : 3608170,\n" +
                            "        \"l\" : 239.03,\n" +
                            "        \"c\" : 239.15000000000001,\n" +
                            "        \"o\" : 239.41,\n" +
                            "        \"t\" : \"2024-12-02T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 239.66,\n" +
                            "        \"v\" : 2283930,\n" +
                            "        \"l\" : 239.03,\n" +
                            "        \"c\" : 239.63999999999999,\n" +
                            "        \"o\" : 239.09999999999999,\n" +
                            "        \"t\" : \"2024-12-02T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 239.94,\n" +
                            "        \"v\" : 5131979,\n" +
                            "        \"l\" : 239.03999999999999,\n" +
                            "        \"c\" : 239.59999999999999,\n" +
                            "        \"o\" : 239.72,\n" +
                            "        \"t\" : \"2024-12-02T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 239.97999999999999,\n" +
                            "        \"v\" : 2118100,\n" +
                            "        \"l\" : 239.71000000000001,\n" +
                            "        \"c\" : 239.87,\n" +
                            "        \"o\" : 239.75,\n" +
                            "        \"t\" : \"2024-12-02T21:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 241.36000000000001,\n" +
                            "        \"v\" : 5197029,\n" +
                            "        \"l\" : 240.36000000000001,\n" +
                            "        \"c\" : 241.19,\n" +
                            "        \"o\" : 240.94,\n" +
                            "        \"t\" : \"2024-12-03T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 241.53999999999999,\n" +
                            "        \"v\" : 3309678,\n" +
                            "        \"l\" : 240.81,\n" +
                            "        \"c\" : 241.41,\n" +
                            "        \"o\" : 241.03,\n" +
                            "        \"t\" : \"2024-12-03T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 241.69999999999999,\n" +
                            "        \"v\" : 2398547,\n" +
                            "        \"l\" : 241.13999999999999,\n" +
                            "        \"c\" : 241.66499999999999,\n" +
                            "        \"o\" : 241.5,\n" +
                            "        \"t\" : \"2024-12-03T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 241.81999999999999,\n" +
                            "        \"v\" : 2202915,\n" +
                            "        \"l\" : 241.31999999999999,\n" +
                            "        \"c\" : 241.72499999999999,\n" +
                            "        \"o\" : 241.62,\n" +
                            "        \"t\" : \"2024-12-03T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 242.46000000000001,\n" +
                            "        \"v\" : 3695286,\n" +
                            "        \"l\" : 241.66999999999999,\n" +
                            "        \"c\" : 242.38999999999999,\n" +
                            "        \"o\" : 241.75999999999999,\n" +
                            "        \"t\" : \"2024-12-03T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 242.75999999999999,\n" +
                            "        \"v\" : 5264920,\n" +
                            "        \"l\" : 241.84,\n" +
                            "        \"c\" : 242.63,\n" +
                            "        \"o\" : 242.28999999999999,\n" +
                            "        \"t\" : \"2024-12-03T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 242.94999999999999,\n" +
                            "        \"v\" : 712161,\n" +
                            "        \"l\" : 242.41999999999999,\n" +
                            "        \"c\" : 242.84999999999999,\n" +
                            "        \"o\" : 242.63,\n" +
                            "        \"t\" : \"2024-12-03T21:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 244.11000000000001,\n" +
                            "        \"v\" : 5140603,\n" +
                            "        \"l\" : 243.15000000000001,\n" +
                            "        \"c\" : 243.465,\n" +
                            "        \"o\" : 243.33000000000001,\n" +
                            "        \"t\" : \"2024-12-04T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.83000000000001,\n" +
                            "        \"v\" : 6707401,\n" +
                            "        \"l\" : 242.11000000000001,\n" +
                            "        \"c\" : 242.49000000000001,\n" +
                            "        \"o\" : 243.74000000000001,\n" +
                            "        \"t\" : \"2024-12-04T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 242.5,\n" +
                            "        \"v\" : 3239978,\n" +
                            "        \"l\" : 241.25,\n" +
                            "        \"c\" : 242.36000000000001,\n" +
                            "        \"o\" : 242.34,\n" +
                            "        \"t\" : \"2024-12-04T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 242.86000000000001,\n" +
                            "        \"v\" : 2144265,\n" +
                            "        \"l\" : 241.91999999999999,\n" +
                            "        \"c\" : 242.50999999999999,\n" +
                            "        \"o\" : 242.34999999999999,\n" +
                            "        \"t\" : \"2024-12-04T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.17500000000001,\n" +
                            "        \"v\" : 2510495,\n" +
                            "        \"l\" : 242.56,\n" +
                            "        \"c\" : 242.91999999999999,\n" +
                            "        \"o\" : 242.59,\n" +
                            "        \"t\" : \"2024-12-04T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.53999999999999,\n" +
                            "        \"v\" : 4875735,\n" +
                            "        \"l\" : 242.81999999999999,\n" +
                            "        \"c\" : 243.02000000000001,\n" +
                            "        \"o\" : 242.91,\n" +
                            "        \"t\" : \"2024-12-04T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.00999999999999,\n" +
                            "        \"v\" : 1002534,\n" +
                            "        \"l\" : 242.71000000000001,\n" +
                            "        \"c\" : 242.97999999999999,\n" +
                            "        \"o\" : 242.97999999999999,\n" +
                            "        \"t\" : \"2024-12-04T21:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 244.63,\n" +
                            "        \"v\" : 4296286,\n" +
                            "        \"l\" : 243,\n" +
                            "        \"c\" : 243.59,\n" +
                            "        \"o\" : 243.78,\n" +
                            "        \"t\" : \"2024-12-06T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 244.09,\n" +
                            "        \"v\" : 2694059,\n" +
                            "        \"l\" : 243.50999999999999,\n" +
                            "        \"c\" : 243.65000000000001,\n" +
                            "        \"o\" : 243.72999999999999,\n" +
                            "        \"t\" : \"2024-12-06T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.72999999999999,\n" +
                            "        \"v\" : 2780418,\n" +
                            "        \"l\" : 242.94,\n" +
                            "        \"c\" : 243.06,\n" +
                            "        \"o\" : 243.68000000000001,\n" +
                            "        \"t\" : \"2024-12-06T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.63,\n" +
                            "        \"v\" : 1855052,\n" +
                            "        \"l\" : 242.94999999999999,\n" +
                            "        \"c\" : 243.63,\n" +
                            "        \"o\" : 243,\n" +
                            "        \"t\" : \"2024-12-06T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.63,\n" +
                            "        \"v\" : 3633073,\n" +
                            "        \"l\" : 242.93000000000001,\n" +
                            "        \"c\" : 242.96000000000001,\n" +
                            "        \"o\" : 243.62,\n" +
                            "        \"t\" : \"2024-12-06T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 243.40000000000001,\n" +
                            "        \"v\" : 5773990,\n" +
                            "        \"l\" : 242.19999999999999,\n" +
                            "        \"c\" : 242.86000000000001,\n" +
                            "        \"o\" : 242.88999999999999,\n" +
                            "        \"t\" : \"2024-12-06T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 242.71000000000001,\n" +
                            "        \"v\" : 723626,\n" +
                            "        \"l\" : 242.40000000000001,\n" +
                            "        \"c\" : 242.55000000000001,\n" +
                            "        \"o\" : 242.5,\n" +
                            "        \"t\" : \"2024-12-06T21:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 246.291,\n" +
                            "        \"v\" : 6976344,\n" +
                            "        \"l\" : 243.79900000000001,\n" +
                            "        \"c\" : 246.05099999999999,\n" +
                            "        \"o\" : 243.8767,\n" +
                            "        \"t\" : \"2024-12-09T15:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.251,\n" +
                            "        \"v\" : 6243166,\n" +
                            "        \"l\" : 246.13900000000001,\n" +
                            "        \"c\" : 246.89099999999999,\n" +
                            "        \"o\" : 246.251,\n" +
                            "        \"t\" : \"2024-12-09T16:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.251,\n" +
                            "        \"v\" : 3872689,\n" +
                            "        \"l\" : 245.69900000000001,\n" +
                            "        \"c\" : 246.22999999999999,\n" +
                            "        \"o\" : 246.62100000000001,\n" +
                            "        \"t\" : \"2024-12-09T17:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.02099999999999,\n" +
                            "        \"v\" : 2619562,\n" +
                            "        \"l\" : 246.119,\n" +
                            "        \"c\" : 246.74600000000001,\n" +
                            "        \"o\" : 246.20099999999999,\n" +
                            "        \"t\" : \"2024-12-09T18:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 246.761,\n" +
                            "        \"v\" : 2388908,\n" +
                            "        \"l\" : 245.87899999999999,\n" +
                            "        \"c\" : 246.4376,\n" +
                            "        \"o\" : 246.631,\n" +
                            "        \"t\" : \"2024-12-09T19:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.101,\n" +
                            "        \"v\" : 7310928,\n" +
                            "        \"l\" : 246.089,\n" +
                            "        \"c\" : 246.83099999999999,\n" +
                            "        \"o\" : 246.39099999999999,\n" +
                            "        \"t\" : \"2024-12-09T20:00:00Z\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"h\" : 247.29040000000001,\n" +
                            "        \"v\" : 514883,\n" +
                            "        \"l\" : 246.71899999999999,\n" +
                            "        \"c\" : 247.28100000000001,\n" +
                            "        \"o\" : 246.77099999999999,\n" +
                            "        \"t\" : \"2024-12-09T21:00:00Z\"\n" +
                            "      }\n" +
                            "    ]\n" +
                            "  }\n" +
                            "}"
                    else -> ""
                }
            } else "").ifEmpty {
                // Reached when stock responses are off or the fixture text was empty. The
                // routeResponses value picks the source: null gives no mock, a String is an asset
                // path read by MockAssetReader, and a KClass is looked up in routeFactories.
                val route = MockEndpoints.routeResponses[bestMatch.first]
                if (route == null) {
                    // A key whose value is null produces no mock, so the request goes out to the
                    // network even though a route matched.
                    null
                } else if (route is String) {
                    // The asset text is returned as is; if it is empty, the empty-body check below
                    // sends the request to the network.
                    MockAssetReader.read(route)
                } else {
                    // A value that is neither a String nor a KClass, or a KClass with no
                    // registered factory, yields null and therefore a real network call.
                    val responseProvider =
                        if (route is KClass<*>) MockEndpoints.routeFactories[route] else null
                    // The factory is called with an empty first argument, the request body text
                    // and the full URL. It returns a function, which is invoked at once to produce
                    // the body text.
                    if (responseProvider != null) responseProvider(
                        "",
                        requestBody,
                        fullUrl
                    )()
                    else null
                }
            }
        } else {
            // No key reached the threshold, so the request goes to the network without consulting
            // any fixture.
            println("No match found")
            null
        }
        // The exclusion list is read only after a mock body has been found, so it matters only for
        // requests that would otherwise be mocked.
        if (responseBody == null) return proceedAndMonitor(chain, newRequest, httpMetric)
        // Entries are split on commas with no trimming, so an entry excludes a path only if it
        // equals endpointPath exactly, spaces included. Example: a stored value of /a, /b excludes
        // /a but not /b, because the second entry is a space followed by /b.
        val key = mutableListOf<String>()
        // Read from the registry's preferences on every mocked call, so a changed list applies to
        // the next request. A null result adds nothing, and an empty string adds a single empty
        // entry, which cannot equal a request path.
        val excludeUrls =
            MockEngine.channelRegistry.sharedPreferences.getString("excludeUrls", "")
        key.addAll(excludeUrls?.split(",") ?: emptyList())
        // Exact, case-sensitive equality against the undecorated request's path; the query string
        // plays no part.
        val exclude = key.any {
            it == endpointPath
        }
        // An excluded path turns the mock into null, which sends the request to the network below.
        val mockBody = if (exclude) {
            null
        } else {
            responseBody
        }

        // An empty body is treated like no mock.
        if ((mockBody==null) || mockBody.isEmpty()) {
            return proceedAndMonitor(chain, newRequest, httpMetric)
        }

        // Mock responses are always 200 with a JSON media type and never pass through
        // proceedAndMonitor, so they are not logged, cached or used for cache fallback. The
        // attached request is the undecorated one, without the headers added above.
        val response: Response = Response.Builder()
            .code(200)
            .protocol(Protocol.HTTP_1_1)
            .message("OK Mock Response")
            .request(request)
            .body(
                mockBody.toResponseBody("application/json".toMediaTypeOrNull())
            )
            .build()

        if (newRequest.method == "POST") {
            bodyToString(newRequest)
        }
        // The mock is returned without calling chain.proceed, so later interceptors and the
        // network never see this request.
        return response
    }

    /**
     * Runs the real call and returns a response whose body can still be read: the network body is
     * consumed into a string and then rebuilt from it. If the call throws, a cacheable request
     * gets a 200 from the stored copy, and any other request gets a synthetic response with code
     * 5000 and an empty JSON object.
     */
    fun proceedAndMonitor(
        chain: Interceptor.Chain,
        request: Request,
        httpMetric: HttpMetric?
    ): Response {
        // Declared outside the try so the media type read from the network body is reused both for
        // the rebuilt body and for the cached body on an error response.
        var contentType: MediaType? = null

        try {
            // A var because it is replaced at the end by a copy that carries the rebuilt body.
            var response = chain.proceed(request)
            val responseString: String

            System.nanoTime()
            System.nanoTime()

            // Holds the response body, which may be null. string() reads it fully and closes it,
            // so it cannot be read again from this response object.
            val contentLength = response.body

            if (contentLength != null) {
                contentType = contentLength.contentType()
                responseString = contentLength.string()
            } else {
                // A null body gives empty text, and the response is later returned without a body
                // being attached.
                responseString = ""
            }

            // Metric calls are wrapped so that an exception there is printed while the response
            // still goes on to logging and caching.
            try {
                if (request.method == "GET") {
                    if (httpMetric != null) {
                        httpMetric.setRequestPayloadSize(request.headers.size.toLong())
                    }
                } else if (request.method == "POST" && httpMetric != null) {
                    httpMetric.setRequestPayloadSize(request.body!!.contentLength())
                }

                // Records the server's status code, before the cache step below can replace an
                // error with 200.
                httpMetric?.setHttpResponseCode(response.code)

                // Stops the metric started in intercept; exceptions thrown before this point
                // inside the block skip the stop.
                httpMetric?.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Logging always sees the real network status and body, even when the caller later
            // receives a cached body instead.
            logResponse(request, response, responseString)

            // The status code is passed to this check, so whether a URL counts as cacheable can
            // depend on the response. buildCachedResponse calls the same check without a status
            // code.
            val realCache = RequestCacheStore.isCacheable(
                request.method,
                request.url.toString(),
                statusCode = response.code
            )
            if (realCache) {
                // When the request is cacheable but the server answered with an error and a cached
                // copy exists, the cached text replaces the body and the code is forced to 200.
                // The server's headers are kept because the builder starts from the real response.
                if (!response.isSuccessful) {
                    // Looked up by the full URL string, so the same path with a different query
                    // string has its own entry.
                    val cachedRes = RequestCacheStore.getSecureValue(appContext, request.url.toString()).orEmpty()
                    // The cached copy is used only when it is non-empty; otherwise the error
                    // response keeps its real code and goes on to the body rebuild below.
                    if (cachedRes.isNotEmpty()) return response.newBuilder()
                        .body(cachedRes.toResponseBody(contentType)).code(200)
                        .protocol(Protocol.HTTP_1_1)
                        .message("").build()
                }
                // Only successful cacheable responses are stored, so the stored copy is
                // always the latest good body for this exact URL, query string included.
                if (response.isSuccessful) RequestCacheStore.putSecureValue(appContext, request.url.toString(), responseString)
            }

            // The body was consumed into responseString above, so a new body with the same text
            // and media type is attached before returning. Without this, the caller would read a
            // closed body.
            if (response.body != null) {
                val body = responseString.toResponseBody(contentType)
                response = response.newBuilder().body(body).build()
            }
            return response
        } catch (e: SocketTimeoutException) {
            // Filled by the callback with the cached text, so the log entry shows the body
            // actually returned.
            var cachedRes = ""
            val cachedResponse = buildCachedResponse(request) { cachedRes = it }
            if (cachedResponse != null) {
                logResponse(request, cachedResponse, cachedRes)
                return cachedResponse
            }
        } catch (e: IOException) {
            // Only this handler prints the stack trace; the other two handlers return or fall
            // through without printing.
            e.printStackTrace()
            var cachedRes = ""
            val cachedResponse = buildCachedResponse(request) { cachedRes = it }
            if (cachedResponse != null) {
                logResponse(request, cachedResponse, cachedRes)
                return cachedResponse
            }
        } catch (e: Exception) {
            // Catches anything else thrown by the call or by the steps after it inside the try,
            // such as cache writes, so those failures also end in the cache fallback or the
            // synthetic response.
            var cachedRes = ""
            val cachedResponse = buildCachedResponse(request) { cachedRes = it }
            if (cachedResponse != null) {
                logResponse(request, cachedResponse, cachedRes)
                return cachedResponse
            }
        }
        // Reached only when the call threw and the request is not cacheable. The response carries
        // code 5000, body {}, an empty message and the decorated request, and it is returned
        // without logging.
        return Response.Builder()
            .request(request)
            .body("{}".toResponseBody("application/json".toMediaTypeOrNull()))
            .code(5000)
            .message("")
            .protocol(Protocol.HTTP_1_1)
            .build()
    }

    /**
     * Returns a 200 built from the stored copy for a cacheable request, and null otherwise.
     * onCached receives the same text first so the caller can log it. A cacheable URL with nothing
     * stored still gets a 200, with an empty body, because the missing value becomes an empty
     * string.
     */
    fun buildCachedResponse(
        request: Request,
        onCached: (String) -> Unit
    ): Response? {
        // Called without a status code, so only the method and the URL decide here.
        val realCache =
            RequestCacheStore.isCacheable(request.method, request.url.toString())
        if (realCache) {
            val cachedRes =
                RequestCacheStore.getSecureValue(appContext, request.url.toString()).orEmpty()
            onCached(cachedRes)
            // The body is always labelled JSON, whatever media type the real server used for this
            // URL.
            return Response.Builder()
                .code(200)
                .protocol(Protocol.HTTP_1_1)
                .request(request)
                .message("")
                .body(
                    cachedRes.toResponseBody("application/json".toMediaTypeOrNull())
                ).build()
        }
        return null
    }

    /**
     * Does nothing unless AppSettings.isWhitelisted passes. When it does, it stores the body in
     * ResponseLogHolder, appends an encoded entry to a private file if file logging is on, and
     * sends a JSON record to AppLogger, or two records when the response followed a 301.
     */
    fun logResponse(
        request: Request,
        response: Response,
        responseBody: String
    ) {

        if (AppSettings.isWhitelisted(appContext)) {
            val responseHolder = ResponseLogHolder.instance()
            // Overwritten on every logged call, so the holder keeps only the most recent response
            // body.
            responseHolder.responseBody = responseBody

            // File logging is on only when the stored string equals true ignoring case.
            val loggingEnabled = PrefsHelper().readString(
                appContext,
                "additional_data",
                "SHARED_PREF_KEY_RESPONSE_LOGGING_ENABLE"
            ).toBoolean()
            if (loggingEnabled) {
                // Only POST bodies go into the file entry, while the AppLogger record below
                // includes bodies for every method except GET.
                val requestBody: String = if (request.method == "POST") {
                    bodyToString(request)
                } else {
                    ""
                }

                val context = appContext
                val urlfile = request.url.toString()
                val statuscodefile = response.code.toString()
                val rawResponse = RawResponse()
                rawResponse.body = requestBody
                rawResponse.response = responseBody

                // The request and response bodies are wrapped in RawResponse, serialised to JSON
                // and Base64 encoded. Base64.DEFAULT wraps its output into lines, so one entry can
                // span many lines, and the start and end markers mark where it begins and ends.
                val json = Gson().toJson(rawResponse)
                val encodedString =
                    Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.DEFAULT)

                val timeofcall = Calendar.getInstance().time
                // The time is formatted with the weekday, the full month name and the literal text
                // GMT followed by the numeric zone offset, such as GMT+0700.
                val timeoffile: String =
                    DateFormatter.format("EEEE, dd MMMM yyyy HH:mm:ss 'GMT'Z", timeofcall)
                // Each entry has the form time, status, URL, encoded payload, separated by spaces
                // and dashes, between a start marker and an end marker.
                val logString =
                    "#logstart#\n$timeoffile - $statuscodefile - $urlfile - $encodedString\n#logend#"
                // The file sits in the app's private files directory under the same name that the
                // append below opens.
                val folder = context.getFileStreamPath("log_response.txt")
                // Integer division truncates to whole megabytes, so the file is deleted only once
                // it reaches 11 MB: 10.9 MB gives 10 and is kept, 11.2 MB gives 11 and is removed
                // before this entry is added.
                val size = folder.length() / 1024 / 1024
                val maxSize = 10
                if (size > maxSize) {
                    if (folder.exists()) {
                        folder.delete()
                    }
                }
                // Create a new file if it doesn't already exist
                try {
                    // MODE_APPEND adds to the end of the file, or starts a new file after the
                    // deletion above. Each entry is followed by three newlines, and any exception
                    // from opening or writing is swallowed.
                    val writer = OutputStreamWriter(
                        context.openFileOutput(
                            "log_response.txt",
                            Context.MODE_APPEND
                        )
                    )
                    val line: String = logString + "\n\n\n"
                    writer.write(line)
                    writer.close()
                } catch (e: Exception) {
                }
            }
            try {
                // In OkHttp, a prior response with code 301 means a redirect was followed, so the
                // redirect hop is logged first as its own record and the final request second.
                if (response.priorResponse != null && response.priorResponse!!
                        .code == 301
                ) {
                    // org.json removes a key when put receives null, so any prior field that
                    // resolves to null, such as a prior response without a network response, is
                    // left out of the record.
                    val withoutAuth = JSONObject()
                    withoutAuth.put("url", response.priorResponse?.networkResponse?.request?.url)
                    withoutAuth.put("method", response.priorResponse?.request?.method)
                    withoutAuth.put("httpstatus", response.priorResponse?.code)
                    withoutAuth.put("request_header", response.priorResponse?.request?.headers.toString())
                    // The redirect hop's request body is always logged as empty text.
                    withoutAuth.put("request_body", "")
                    withoutAuth.put("response_header", response.priorResponse?.headers)
                    withoutAuth.put("response_body", response.priorResponse?.body?.string().toString())
                    withoutAuth.put("request_timestamp", System.currentTimeMillis())

                    AppLogger.parseRestData(withoutAuth.toString())

                    // The final record reports the network response code, which is absent when no
                    // network response exists. Its request headers come from the request passed
                    // in, not from the response's request.
                    val withAuth = JSONObject()
                    withAuth.put("url", response.request.url)
                    withAuth.put("method", response.request.method)
                    withAuth.put(
                        "httpstatus",
                        response.networkResponse?.code
                    )
                    withAuth.put(
                        "request_header", request
                            .headers.toString()
                    )
                    // The same non-GET rule as the single-record branch, applied to the request
                    // held by the response.
                    withAuth.put(
                        "request_body",
                        if (response.request.method != "GET" && response.request.body != null) bodyToString(response.request) else ""
                    )
                    withAuth.put("response_header", response.headers)
                    withAuth.put("response_body", responseBody)
                    withAuth.put("request_timestamp", System.currentTimeMillis())

                    AppLogger.parseRestData(withAuth.toString())
                } else {
                    // A single record for every other response. It uses the request passed in and
                    // the body text read earlier, because the network response's own body was
                    // consumed before this call.
                    val json = JSONObject()
                    json.put("url", request.url)
                    json.put("method", request.method)
                    json.put("httpstatus", response.code)
                    json.put("request_header", request.headers.toString())
                    // Bodies are logged for every method except GET, when a body is present.
                    // bodyToString must receive a request with a body.
                    json.put("request_body", if (request.method != "GET" && request.body != null) bodyToString(request) else "")
                    json.put("response_header", response.headers)
                    json.put("response_body", responseBody)
                    json.put("request_timestamp", System.currentTimeMillis())

                    AppLogger.parseRestData(json.toString())
                }
            } catch (e: Exception) {
                // Failures while building or sending the records are printed and ignored, so
                // logging never changes the response handed back.
                e.printStackTrace()
            }
        }
    }

    /**
     * The same exact, untrimmed comma-split match as the inline exclusion check in intercept. A
     * null preference gives false, and an empty one matches only an empty path.
     */
    private fun isExcludedPath(path: String): Boolean =
        MockEngine.channelRegistry.sharedPreferences.getString("excludeUrls", "")
            ?.split(",")?.any { it == path } == true

    companion object {
        /**
         * JvmStatic makes this a static method for Java callers as well as a companion function
         * for Kotlin.
         */
        @JvmStatic
        fun bodyToString(request: Request): String {
            return try {
                // Builds a request from the same parts, writes its body into an in-memory Okio
                // buffer and returns the bytes decoded as UTF-8. Only IOException is caught, and
                // it returns fixed marker text; a null body throws a NullPointerException that is
                // not caught here.
                val copy = request.newBuilder().build()
                val buffer = Buffer()
                copy.body!!.writeTo(buffer)
                buffer.readUtf8()
            } catch (e: IOException) {
                "did not work"
            }
        }
    }

    /**
     * Kotlin requires the non-null appContext to be set during construction, and this block does
     * it with the constructor's Context.
     */
    init {
        appContext = mContext
    }
}
