/*
 * Sends authenticated Retrofit requests and turns each HTTP outcome into calls on a listener or on
 * the shared authListener. Every fetch method checks connectivity first, reports a no-internet
 * message on the main looper when offline, then passes the stored account token to a
 * caller-supplied builder and enqueues the resulting Call. The callback is chosen by response
 * model: ModelCallback for ApiResponse, ListCallback for ResponseUnifiedModel, DataCallback for
 * ResponseModel2, and an anonymous callback inside fetchTyped for ApiResponse2. Callbacks keep the
 * builder so that a 401 can hand authListener.onConfigure a retry object, which builds a fresh
 * Call with the refreshed token and sends it back through the same callback.
 */
package app.background

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import api.model.ResponseModel2
import api.model.ResponseUnifiedModel
import app.api4.ApiResponse
import app.api4.ApiResponse2
import app.prefs.SessionState
import app.signin.SignInRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import errors.ErrorBody
import id.co.alrozo.R
import java.lang.ref.WeakReference
import java.util.Calendar
import network.support.RequestCacheStore
import network.support.ResponseErrorHandler
import network.support.SubscribeAdapter
import plugin.LegacyPluginBase
import plugin.PluginBase
import plugin.PluginListener
import plugin.TokenRefreshCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.DateFormatter
import firebase.auth.AuthState

/**
 * The context is held twice: strongly in mContext, which the callbacks use for strings, logging
 * and listener hooks, and weakly through contextRef, whose getter context turns null once the
 * context is collected. The offline posts and several authListener calls check context before
 * acting and silently do nothing when it is gone.
 */
class ServiceCaller(val mContext: Context) {
    private val contextRef: WeakReference<Context> = WeakReference(mContext)
    private val context: Context?
        get() = contextRef.get()

    /**
     * Sends a request whose body is an ApiResponse and reports the outcome through ModelCallback
     * to the LegacyPluginBase. The builder takes the token as its only argument, so the same
     * builder can be called again later with a new token. Errors raised while building or
     * enqueueing are reported straight away on the calling thread, not posted.
     */
    fun <T> fetchModel(
        apiCall: (String) -> Call<out ApiResponse<T>?>,
        callback: LegacyPluginBase<*>?
    ) {
        // A caller that passes no callback gets its request sent with no one told of the outcome.
        val callback: LegacyPluginBase<*> = callback ?: NoCallback()
        // activeNetworkInfo is null when there is no default network; comparing with == true makes
        // that case count as offline as well.
        val cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        val isConnected: Boolean = activeNetwork?.isConnected == true
        if (!isConnected) {
            // The no-internet error is posted to the main looper, so the listener hears it on the
            // UI thread after fetchModel has returned, even when the call came from a background
            // thread.
            Handler(Looper.getMainLooper()).post {
                context?.let {
                    callback.onError(it.getString(R.string.no_internet))
                    // Both hooks fire: onError with the text and onErrorResponse with no model, so
                    // listeners that use either one are told.
                    callback.onErrorResponse(null, it.getString(R.string.no_internet))
                }
            }
            return
        }

        try {
            var token = ""
            // In a canary session the token stays the empty string, and the builder receives ""
            // instead of the account data.
            if (!SessionState.isCanarySession(mContext)) {
                // A missing account value becomes "", so the builder never gets null.
                token = SignInRepository.getAccountData(mContext) ?: ""
            }

            // The same apiCall goes to the ModelCallback because a Retrofit Call can be enqueued only
            // once. A retry after a token refresh has to build a new Call from apiCall with the
            // new token.
            // Builders declared with a non-null body type give the same Call at run time.
            @Suppress("UNCHECKED_CAST")
            val call = apiCall as (String) -> Call<ApiResponse<T>?>
            // ModelCallback receives the casted builder as well as the listener, so it can build a
            // new Call for a retry after a 401 code.
            call(token).enqueue(ModelCallback<T>(callback, this, call))
        } catch (e: Exception) {
            e.printStackTrace()
            // localizedMessage can be null, and it is passed on unchanged to both hooks.
            callback.onError(e.localizedMessage)
            callback.onErrorResponse(null, e.localizedMessage)
        }
    }

    /** [fetchModel] under the name some repositories call it by. */
    fun <T> execute(
        apiCall: (String) -> Call<out ApiResponse<T>?>,
        callback: LegacyPluginBase<*>?
    ) = fetchModel(apiCall, callback)

    /** The callback of a request whose caller wants no outcome: every hook is left empty. */
    private class NoCallback : LegacyPluginBase<Any?>() {
        override fun onEventReady(w: ApiResponse<Any?>) {}
    }

    /** The listener of a typed request whose caller wants no outcome. */
    private class NoPlugin : PluginBase<Any?>()

    /**
     * Same flow as fetchModel for ResponseUnifiedModel bodies, reported through ListCallback. It
     * always reads the account token, with no canary check, and offline only onError is called.
     */
    fun <T> fetchList(
        function: (String) -> Call<out ResponseUnifiedModel<T>?>,
        serviceListener: PluginBase<*>
    ) {
        val cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        val isConnected: Boolean = activeNetwork?.isConnected == true
        if (!isConnected) {
            Handler(Looper.getMainLooper()).post { context?.let { serviceListener.onError(it.getString(R.string.no_internet)) } }
            return
        }

        try {
            // A missing account value becomes "" before it reaches the builder.
            val token = SignInRepository.getAccountData(mContext) ?: ""

            // As in fetchModel: builders declared with a non-null body type give the same Call.
            @Suppress("UNCHECKED_CAST")
            val call = function as (String) -> Call<ResponseUnifiedModel<T>?>
            // The listener and the builder both go to ListCallback; the builder is what
            // ListRetryCallback reruns after a token refresh.
            call(token).enqueue(ListCallback<T>(serviceListener, this, call))
        } catch (e: Exception) {
            e.printStackTrace()
            serviceListener.onError(e.localizedMessage)
        }
    }

    /**
     * Same flow as fetchList for ResponseModel2 bodies, reported through DataCallback to a
     * LegacyPluginBase; offline and on a thrown exception only onError is called.
     */
    fun <T> fetchData(
        function: (String) -> Call<out ResponseModel2<T>?>,
        serviceListener: LegacyPluginBase<*>
    ) {
        val cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        val isConnected: Boolean = activeNetwork?.isConnected == true
        if (!isConnected) {
            Handler(Looper.getMainLooper()).post { context?.let { serviceListener.onError(it.getString(R.string.no_internet)) } }
            return
        }

        try {
            val token = SignInRepository.getAccountData(mContext) ?: ""

            // As in fetchModel: builders declared with a non-null body type give the same Call.
            @Suppress("UNCHECKED_CAST")
            val call = function as (String) -> Call<ResponseModel2<T>?>
            // DataCallback keeps the builder so that an HTTP 401 can be retried through
            // DataRetryCallback.
            call(token).enqueue(DataCallback<T>(serviceListener, this, call))
        } catch (e: Exception) {
            e.printStackTrace()
            serviceListener.onError(e.localizedMessage)
        }
    }

    /**
     * Sends a request with an ApiResponse2 body and handles every status in the anonymous callback
     * below. typeToken carries the full generic type, so Gson can build T inside the 400 error
     * body. The other error branches parse with the raw class and read only the error fields.
     */
    fun <T> fetchTyped(
        function: (String) -> Call<out ApiResponse2<out T>?>,
        serviceListener: PluginBase<*>?,
        typeToken: TypeToken<out ApiResponse2<T>?>
    ) {
        // A caller that passes no listener gets its request sent with no one told of the outcome.
        val serviceListener: PluginBase<*> = serviceListener ?: NoPlugin()
        // Builders declared with a non-null body type give the same Call at run time.
        @Suppress("UNCHECKED_CAST")
        val function = function as (String) -> Call<ApiResponse2<T>?>
        val cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        val isConnected: Boolean = activeNetwork?.isConnected == true
        if (!isConnected) {
            Handler(Looper.getMainLooper()).post { context?.let { serviceListener.onError(it.getString(R.string.no_internet)) } }
            return
        }

        try {
            val token = SignInRepository.getAccountData(mContext) ?: ""

            // Inside this object, this is the callback itself; the 401 branch hands it on so that
            // a retried request reports to the same code.
            function(token).enqueue(object : Callback<ApiResponse2<T>?> {

                // Created once per request; its context is used for logging, for onGeneralError
                // and for the authListener calls in every branch below.
                val errorReporter = ResponseErrorHandler(mContext)

                override fun onResponse(
                    call: Call<ApiResponse2<T>?>,
                    response: Response<ApiResponse2<T>?>
                ) {
                    // Both 200 and 201 count as success, but a null body is still treated as a
                    // failure.
                    if (response.code() == 200 || response.code() == 201) {
                        val model = response.body()
                        if (model != null) {
                            serviceListener.onSuccess(model)
                        } else {
                            val date = Calendar.getInstance().time
                            val dateString = DateFormatter.format("dd-MMM-yyyy hh:mm:ss", date)
                            // A success status with no body is logged against the request URL and
                            // reported as a general error instead of onSuccess.
                            ErrorReporter.logError(
                                errorReporter.context,
                                call.request().url.toString(),
                                " error=model null"
                            )
                            serviceListener.onGeneralError(errorReporter.context)
                        }
                    } else if (response.code() == 400) {
                        var string = ""
                        val errBody = response.errorBody()
                        if (errBody != null) {
                            // string() consumes the OkHttp error body, so it is read once and kept
                            // in string for parsing.
                            string = errBody.string()
                        }

                        val gson = GsonBuilder().serializeNulls().create()
                        // An empty body is parsed as "{}", and any parse failure also falls back
                        // to "{}", so model is never null and its fields are simply unset.
                        val model: ApiResponse2<T> = try {
                            if (string.isEmpty()) {
                                gson.fromJson<ApiResponse2<T>>("{}", typeToken.type)
                            } else {
                                gson.fromJson<ApiResponse2<T>>(string, typeToken.type)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            gson.fromJson<ApiResponse2<T>>("{}", typeToken.type)
                        }

                        // A 400 that still carries data goes to onErrorResponse with the whole
                        // model. Otherwise the first non-blank text wins: error, then
                        // errorMessage, then reportError. For example, error = " " and
                        // errorMessage = "Bad PIN" gives onError("Bad PIN").
                        if (model.data != null) {
                            serviceListener.onErrorResponse(model, model.errorMessage)
                        } else {
                            if (model.error != null && !model.error!!.isBlank()
                            ) {
                                serviceListener.onError(model.error)
                            } else if (model.errorMessage != null && !model.errorMessage!!.isBlank()) {
                                serviceListener.onError(model.errorMessage)
                            } else {
                                errorReporter.reportError(call, serviceListener)
                            }
                        }
                    } else if (response.code() == 401) {
                        // The builder and this callback are wrapped in SubscribeAdapter and given
                        // to authListener.onConfigure. The listener is not called on this branch,
                        // and when authListener is null nothing happens at all.
                        authListener?.onConfigure(
                            errorReporter.context,
                            SubscribeAdapter(
                                function,
                                this as Callback<ApiResponse2<Any>?>
                            )
                        )
                    } else if (response.code() == 404) {
                        var string = ""
                        val errBody = response.errorBody()
                        if (errBody != null) {
                            string = errBody.string()
                        }

                        val gson = GsonBuilder().serializeNulls().create()
                        // Parsed with the raw ApiResponse2 class, so data is not converted to T;
                        // only error and errorMessage are read afterwards. An empty or unparsable
                        // body gives a default ApiResponse2.
                        val model: ApiResponse2<T> = try {
                            if (string.isEmpty()) {
                                ApiResponse2<T>()
                            } else {
                                gson.fromJson(string,
                                    ApiResponse2::class.java
                                ) as ApiResponse2<T>
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ApiResponse2<T>()
                        }

                        // Same text precedence as the 400 branch: a non-blank error first, then a
                        // non-blank errorMessage, otherwise reportError decides what the listener
                        // hears.
                        if (model.error != null && !model.error!!.isBlank()
                        ) {
                            serviceListener.onError(model.error)
                        } else if (model.errorMessage != null && !model.errorMessage!!.isBlank()) {
                            serviceListener.onError(model.errorMessage)
                        } else {
                            errorReporter.reportError(call, serviceListener)
                        }
                    } else if (response.code() == 402) {
                        // A 402 is reported only to authListener.onNotify, with error when it is
                        // non-blank and otherwise errorMessage or "". The service listener is not
                        // called, and nothing runs when authListener is null.
                        authListener?.also {
                            val string = response.errorBody()?.string() ?: ""
                            val gson = GsonBuilder().serializeNulls().create()
                            val model: ApiResponse2<T> = try {
                                if (string.isEmpty()) {
                                    ApiResponse2<T>()
                                } else {
                                    gson.fromJson(string,
                                        ApiResponse2::class.java
                                    ) as ApiResponse2<T>
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ApiResponse2<T>()
                            }

                            if (model.error != null && !model.error!!.isBlank()
                            ) {
                                it.onNotify(errorReporter.context, model.error ?: "")
                            } else {
                                it.onNotify(errorReporter.context, model.errorMessage ?: "")
                            }
                        }
                    } else if (response.code() == 503) {
                        authListener?.also {
                            // A 503 goes only to authListener.onStop; the service listener gets no
                            // call.
                            it.onStop(errorReporter.context)
                        }
                    } else {
                        // Every other status is handled here, for example a 500. The error body is
                        // parsed leniently so that any error text and errorCode can be used.
                        val string = response.errorBody()?.string() ?: ""
                        val gson = GsonBuilder().serializeNulls().create()
                        val model: ApiResponse2<T> = try {
                            if (string.isEmpty()) {
                                ApiResponse2<T>()
                            } else {
                                gson.fromJson(string,
                                    ApiResponse2::class.java
                                ) as ApiResponse2<T>
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ApiResponse2<T>()
                        }

                        val method = call.request().method
                        val url = call.request().url.toString()

                        // When RequestCacheStore.isCacheable accepts this method and URL, the
                        // listener gets an empty message. Otherwise it gets model.error, or the
                        // please_try_again string when error is null; an empty error string is
                        // passed on as it is.
                        if (RequestCacheStore.isCacheable(method, url, true)) {
                            serviceListener.onError("")
                        } else {
                            serviceListener.onError(
                                if (model.error != null)
                                    model.error
                                else
                                    errorReporter.context.getString(R.string.please_try_again)
                            )
                        }

                        // A null errorCode is logged as empty, so a 500 with errorCode "E1" logs
                        // the status 500 followed by E1, and one with no code logs the status
                        // followed by nothing.
                        var errCode = ""
                        if (model.errorCode != null) {
                            errCode = model.errorCode ?: ""
                        }

                        ErrorReporter.logError(
                            errorReporter.context,
                            call.request().url.toString(),
                            "error=selain 200 /" + response.code() + " & error_code=" + errCode
                        )
                    }
                }

                // Decides purely on the throwable's message text. A pinning message is logged as
                // an event and reported with a fixed text. A message containing "Unable to resolve
                // host" gets no listener call, any other message gets onGeneralError, and a null
                // message gets no call either.
                override fun onFailure(call: Call<ApiResponse2<T>?>, t: Throwable) {
                    val activityName = HistoryAdapter.getInstance().activityName
                    if (t.message != null) {
                        if (t.message!!.contains("Certificate pinning")) {
                            ErrorReporter.logEvent(
                                errorReporter.context,
                                call.request().url.toString(),
                                "Certificate pinning failed",
                                "Certificate Pinning"
                            )

                            serviceListener.onError("Your connection is not secure")
                            return
                        } else if (!t.message!!.contains("Unable to resolve host")) {
                            serviceListener.onGeneralError(errorReporter.context)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            // Exceptions from the builder, the token read or enqueue are reported on the calling
            // thread with the exception's localized message.
            e.printStackTrace()
            serviceListener.onError(e.localizedMessage)
        }
    }

    /**
     * Handles ApiResponse bodies, where the server's own status sits in model.code as a string
     * inside an HTTP 200. The builder is kept so that a credential failure can be retried through
     * RetryCallback with this same instance.
     */
    class ModelCallback<T>(
        private val listener: LegacyPluginBase<*>,
        private val caller: ServiceCaller,
        private val function: (String) -> Call<ApiResponse<T>?>
    ) :
        Callback<ApiResponse<T>?> {

        override fun onResponse(
            call: Call<ApiResponse<T>?>,
            response: Response<ApiResponse<T>?>
        ) {
            // URL and method are read once and reused for the isCacheable check and for logging.
            val url = call.request().url.toString()
            val method = call.request().method

            // Only HTTP 200 has its body inspected. Any other status except 503, including 201,
            // 401 and 402, falls to the final else branch and gets a generic message.
            if (response.code() == 200) {
                val model = response.body()
                if (model != null) {
                    // Credential failures are flagged by errorCredential together with a code
                    // other than "200". Code "401" starts a token refresh, "402" restricts and
                    // notifies, and any other code reaches onError with the server message.
                    if (model.errorCredential && model.code != "200") {
                        if (response.body()!!.code == "401") {
                            // Listeners that skip token refresh get no call at all for a "401"
                            // code.
                            if (!listener.skipsTokenRefresh()) {
                                caller.context?.let {
                                    // RetryCallback reruns the builder with the new token and
                                    // enqueues it with this callback, so the retried response goes
                                    // through this same dispatch; a second "401" would ask for
                                    // another refresh.
                                    authListener?.onConfigure(it, RetryCallback(function, this))
                                }
                            }
                        } else if (response.body()!!.code == "402") {
                            // The listener hears the restriction first; authListener.onNotify then
                            // runs only while the weak context is still alive, though it is passed
                            // mContext.
                            listener.onRestricted(model.message)

                            caller.context?.let {
                                authListener?.onNotify(caller.mContext, model.message)
                            }

                        } else {
                            listener.onError(model.message)
                        }
                    } else {
                        // With no credential flag, body codes "400" and "503" go to
                        // authListener.onStart and onStop, and the listener itself hears nothing.
                        if (model.code == "400") {
                            caller.context?.also {
                                authListener?.onStart(caller.mContext)
                            }
                        } else if (model.code == "503") {
                            caller.context?.also {
                                authListener?.onStop(caller.mContext)
                            }
                        } else {
                            // Only a body with success set reaches onSuccess. A failed body
                            // reaches both error hooks, with empty text when the request is
                            // cacheable and model.message otherwise.
                            if (model.success) {
                                listener.onSuccess(model)

                            } else {
                                if (RequestCacheStore.isCacheable(method, url, true)) {
                                    listener.onError("")
                                    listener.onErrorResponse(model, "")
                                } else {
                                    listener.onError(model.message)
                                    listener.onErrorResponse(model, model.message)
                                }
                                // When AuthState.callback is set, the model and its data are
                                // turned back into JSON so their keys can be inspected. If data is
                                // null or not a JSON object, asJsonObject throws, the catch
                                // swallows it, and no result is sent.
                                if (AuthState.callback != null) {
                                    try {
                                        val dataJson = Gson().toJson(model.data)
                                        val mainJson = Gson().toJson(model)
                                        val dataModel = JsonParser.parseString(dataJson).asJsonObject
                                        val mainModel = JsonParser.parseString(mainJson).asJsonObject
                                        // With an error_type key, the data is read as ErrorBody
                                        // and every error whose field contains "_otp", ignoring
                                        // case, is collected as field to message. For example,
                                        // fields "sms_OTP" and "email" give a map holding only
                                        // "sms_OTP". onResult is called only when the map is not
                                        // empty.
                                        if (dataModel.has("error_type")) {
                                            val errorModel: ErrorBody? = Gson().fromJson(
                                                dataJson,
                                                object : TypeToken<ErrorBody>() {}.type
                                            )

                                            errorModel?.also { responseErrBody ->
                                                var errHashmap: HashMap<String, String>? = HashMap()
                                                responseErrBody.errors?.also {
                                                    if (it.isNotEmpty()) {
                                                        for (item in it) {
                                                            if (item.field?.contains("_otp", ignoreCase = true) == true
                                                            ) {
                                                                errHashmap?.put(item.field ?: "", item.message ?: "")
                                                            }
                                                        }
                                                    }

                                                    if (errHashmap?.isNotEmpty() == true) {
                                                        AuthState.callback?.onResult(
                                                            false,
                                                            false,
                                                            errHashmap
                                                        )
                                                    }
                                                }
                                            }
                                        } else {
                                            // Without error_type, onResult is called with a null
                                            // map when the serialized model has a data key. Plain
                                            // Gson() leaves out null fields, so that key depends
                                            // on data being set.
                                            val isData = mainModel.has("data")
                                            if (isData) {
                                                AuthState.callback?.onResult(
                                                    false,
                                                    false,
                                                    null,
                                                )
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A 200 with no body is logged against the URL and reported as a general
                    // error.
                    val date = Calendar.getInstance().time
                    val dateString = DateFormatter.format("dd-MMM-yyyy hh:mm:ss", date)
                    ErrorReporter.logError(
                        caller.mContext,
                        call.request().url.toString(),
                        " error=model null"
                    )
                    listener.onGeneralError(caller.mContext)
                }
            } else if (response.code() == 503) {
                // An HTTP 503 goes only to authListener.onStop, and only while the weak context is
                // alive.
                caller.context?.also {
                    authListener?.onStop(caller.mContext)
                }
            } else {
                // Cacheable requests get empty messages; all others get the please_try_again
                // string, always with a null model. The status code is logged in both cases.
                if (RequestCacheStore.isCacheable(method, url, true)) {
                    listener.onError("")
                    listener.onErrorResponse(null, "")
                } else {
                    listener.onError(caller.mContext.getString(R.string.please_try_again))
                    listener.onErrorResponse(null, caller.mContext.getString(R.string.please_try_again))
                }
                ErrorReporter.logError(
                    caller.mContext,
                    url,
                    " error=selain 200 /" + response.code()
                )
            }
        }

        /**
         * Unlike the other callbacks, every failure here ends in a listener call. A pinning
         * message gets the fixed insecure-connection text, and anything else, including a null
         * message or a host lookup failure, gets onGeneralError.
         */
        override fun onFailure(call: Call<ApiResponse<T>?>, t: Throwable) {
            val activityName = HistoryAdapter.getInstance().activityName
            if (t.message != null) {
                if (t.message!!.contains("Certificate pinning")) {
                    ErrorReporter.logEvent(
                        caller.mContext,
                        call.request().url.toString(),
                        "Certificate pinning failed",
                        "Certificate Pinning"
                    )

                    listener.onError("Your connection is not secure")
                    listener.onErrorResponse(null, "Your connection is not secure")
                    return
                } else if (!t.message!!.contains("Unable to resolve host")) {
                    listener.onGeneralError(caller.mContext)
                    return
                }
            }
            listener.onGeneralError(caller.mContext)
        }
    }

    companion object {
        @JvmField
        var authListener: PluginListener? = null
    }

    /**
     * Given to authListener.onConfigure on a credential failure; when a new token arrives it
     * builds a fresh Call with that token and enqueues it with the original callback.
     */
    class RetryCallback<T>(
        private val function: (String) -> Call<ApiResponse<T>?>,
        private val callback: Callback<ApiResponse<T>?>
    ) :
        TokenRefreshCallback {
        override fun onTokenRefreshed(newToken: String) {
            function(newToken).enqueue(callback)
        }
    }

    /**
     * Handles ResponseUnifiedModel bodies. Success needs HTTP 200, an empty errorCode and a status
     * of 1 or 2, and HTTP 401 triggers a token refresh only for specific error codes.
     */
    class ListCallback<T>(
        private val serviceListener: PluginBase<*>,
        private val caller: ServiceCaller,
        private val function: (String) -> Call<ResponseUnifiedModel<T>?>
    ) :
        Callback<ResponseUnifiedModel<T>?> {

        override fun onResponse(
            call: Call<ResponseUnifiedModel<T>?>,
            response: Response<ResponseUnifiedModel<T>?>
        ) {
            if (response.code() == 401) {
                var string = ""
                val errBody = response.errorBody()
                if (errBody != null) {
                    string = errBody.string()
                }

                val gson = GsonBuilder().serializeNulls().create()
                // An empty or unparsable 401 body becomes an empty model, whose errorCode matches
                // neither value, so no refresh happens.
                val model: ResponseUnifiedModel<T> = try {
                    if (string.isEmpty()) {
                        ResponseUnifiedModel<T>()
                    } else {
                        gson.fromJson(string, ResponseUnifiedModel::class.java) as ResponseUnifiedModel<T>
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ResponseUnifiedModel<T>()
                }

                // Only these two error codes ask authListener for a refresh, and only for
                // listeners that do not skip it. Any other 401 ends with no call to the listener.
                if (model.errorCode == "unauthorized_request" ||
                    model.errorCode == "invalid_credential"
                ) {
                    if (!serviceListener.skipsTokenRefresh()) {
                        authListener?.onConfigure(caller.mContext, ListRetryCallback(function, this))
                    }
                }
            } else if (response.code() == 200) {
                val model = response.body()
                val errorCode = model?.errorCode
                val status = response.body()?.status

                // A body with no errorCode but a status outside 1 and 2 does not count as data.
                // For example, status 0 with errorCode null falls to the last branch and is logged
                // as a null model.
                if ((errorCode == null || errorCode.isEmpty()) &&
                    model != null &&
                    (status == 1 || status == 2)
                ) {
                    serviceListener.onData(model)
                } else if (errorCode != null && errorCode.isNotEmpty()) {
                    // Any non-empty errorCode sends model.error to onError, which may itself be
                    // null.
                    serviceListener.onError(model?.error)
                } else {
                    val date = Calendar.getInstance().time
                    val dateString = DateFormatter.format("dd-MMM-yyyy hh:mm:ss", date)
                    ErrorReporter.logError(
                        caller.mContext,
                        call.request().url.toString(),
                        " error=model null"
                    )
                    serviceListener.onGeneralError(caller.mContext)
                }
            } else if (response.code() == 400) {
                var string = ""
                val errBody = response.errorBody()
                if (errBody != null) {
                    string = errBody.string()
                }

                val gson = GsonBuilder().serializeNulls().create()
                val model: ResponseUnifiedModel<T> = try {
                    if (string.isEmpty()) {
                        ResponseUnifiedModel<T>()
                    } else {
                        gson.fromJson(string, ResponseUnifiedModel::class.java) as ResponseUnifiedModel<T>
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ResponseUnifiedModel<T>()
                }

                // A 400 with an errorCode reports model.error; a 400 without one is logged as an
                // unknown error code and becomes a general error.
                val errorCode = model.errorCode
                if (errorCode != null && errorCode.isNotEmpty()) {
                    serviceListener.onError(model.error)
                } else {
                    val date = Calendar.getInstance().time
                    val dateString = DateFormatter.format("dd-MMM-yyyy hh:mm:ss", date)
                    ErrorReporter.logError(
                        caller.mContext,
                        call.request().url.toString(),
                        " error=error_code unknown"
                    )
                    serviceListener.onGeneralError(caller.mContext)
                }
            } else if (response.code() == 402) {
                var string = ""
                val errBody = response.errorBody()
                if (errBody != null) {
                    string = errBody.string()
                }

                val gson = GsonBuilder().serializeNulls().create()
                // The 402 body is read as ResponseModel2, not ResponseUnifiedModel, and only its
                // message is used, passed to authListener.onNotify as the fallback "" when
                // missing; the service listener is not called.
                val model: ResponseModel2<T> = try {
                    if (string.isEmpty()) {
                        ResponseModel2<T>()
                    } else {
                        gson.fromJson(string, ResponseModel2::class.java) as ResponseModel2<T>
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ResponseModel2<T>()
                }

                authListener?.onNotify(caller.mContext, model.message ?: "")
            } else if (response.code() == 503) {
                // A 503 goes only to authListener.onStop, with no context check here.
                authListener?.onStop(caller.mContext)
            } else {
                var string = ""
                val errBody = response.errorBody()
                if (errBody != null) {
                    string = errBody.string()
                }

                val gson = GsonBuilder().serializeNulls().create()
                // Other statuses are parsed as ResponseModel2 to get error text, then reported
                // with empty text for cacheable requests or with error or please_try_again
                // otherwise; the status code is always logged.
                val model: ResponseModel2<T> = try {
                    if (string.isEmpty()) {
                        ResponseModel2<T>()
                    } else {
                        gson.fromJson(string, ResponseModel2::class.java) as ResponseModel2<T>
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ResponseModel2<T>()
                }

                if (RequestCacheStore.isCacheable(call.request().method, call.request().url.toString(), true)) {
                    serviceListener.onError("")
                } else {
                    serviceListener.onError(
                        if (model.error != null)
                            model.error
                        else
                            caller.mContext.getString(R.string.please_try_again)
                    )
                }
                ErrorReporter.logError(
                    caller.mContext,
                    call.request().url.toString(),
                    " error=selain 200 /" + response.code()
                )
            }
        }

        /**
         * Same message-based split as in fetchTyped: pinning failures get a fixed text, host
         * lookup failures and null messages get no listener call, and everything else gets
         * onGeneralError.
         */
        override fun onFailure(call: Call<ResponseUnifiedModel<T>?>, t: Throwable) {
            val activityName = HistoryAdapter.getInstance().activityName
            if (t.message != null) {
                if (t.message!!.contains("Certificate pinning")) {
                    ErrorReporter.logEvent(
                        caller.mContext,
                        call.request().url.toString(),
                        "Certificate pinning failed",
                        "Certificate Pinning"
                    )

                    serviceListener.onError("Your connection is not secure")
                    return
                } else if (!t.message!!.contains("Unable to resolve host")) {
                    serviceListener.onGeneralError(caller.mContext)
                }
            }
        }
    }

    /**
     * Used by ListCallback for a refresh: it rebuilds the request with the new token and enqueues
     * it with the original ListCallback.
     */
    class ListRetryCallback<T>(
        private val function: (String) -> Call<ResponseUnifiedModel<T>?>,
        private val callback: Callback<ResponseUnifiedModel<T>?>
    ) :
        TokenRefreshCallback {
        override fun onTokenRefreshed(newToken: String) {
            function(newToken).enqueue(callback)
        }
    }

    /**
     * Handles ResponseModel2 bodies. HTTP 200 counts as data whenever errorCode is empty and the
     * body exists; there is no status field check as in ListCallback, and no skipsTokenRefresh
     * check before a refresh.
     */
    class DataCallback<T>(
        private val listener: LegacyPluginBase<*>,
        private val caller: ServiceCaller,
        private val function: (String) -> Call<ResponseModel2<T>?>
    ) :
        Callback<ResponseModel2<T>?> {

        override fun onResponse(
            call: Call<ResponseModel2<T>?>,
            response: Response<ResponseModel2<T>?>
        ) {
            if (response.code() == 200) {
                val model = response.body()
                val errorCode = model?.errorCode

                // An empty errorCode with a body goes to onData, a non-empty errorCode to onError
                // with model.error, and a missing body is logged and becomes a general error.
                if ((errorCode == null || errorCode.isEmpty()) && model != null) {
                    listener.onData(model)
                } else if (errorCode != null && errorCode.isNotEmpty()) {
                    listener.onError(model?.error)
                } else {
                    val date = Calendar.getInstance().time
                    val dateString = DateFormatter.format("dd-MMM-yyyy hh:mm:ss", date)
                    ErrorReporter.logError(
                        caller.mContext,
                        call.request().url.toString(),
                        " error=model null"
                    )
                    listener.onGeneralError(caller.mContext)
                }
            } else if (response.code() == 503) {
                // A 503 goes only to authListener.onStop while the weak context is alive.
                caller.context?.also {
                    authListener?.onStop(caller.mContext)
                }
            } else if (response.code() == 400) {
                var string = ""
                val errBody = response.errorBody()
                if (errBody != null) {
                    string = errBody.string()
                }

                val gson = GsonBuilder().serializeNulls().create()
                val model: ResponseModel2<T> = try {
                    if (string.isEmpty()) {
                        ResponseModel2<T>()
                    } else {
                        gson.fromJson(string, ResponseModel2::class.java) as ResponseModel2<T>
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ResponseModel2<T>()
                }
                // Every 400 reports model.error whatever errorCode holds; an empty or unparsable
                // body gives a default model, so the text may be null.
                listener.onError(model.error)
            } else if (response.code() == 401) {
                // Each HTTP 401 asks authListener for a refresh while the weak context is alive;
                // DataRetryCallback then re-sends the request through this same callback.
                caller.context?.let {
                    authListener?.onConfigure(caller.mContext, DataRetryCallback(function, this))
                }
            } else if (response.code() == 402) {
                var string = ""
                val errBody = response.errorBody()
                if (errBody != null) {
                    string = errBody.string()
                }

                val gson = GsonBuilder().serializeNulls().create()
                val model: ResponseModel2<T> = try {
                    if (string.isEmpty()) {
                        ResponseModel2<T>()
                    } else {
                        gson.fromJson(string, ResponseModel2::class.java) as ResponseModel2<T>
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ResponseModel2<T>()
                }
                // The parsed message goes to authListener.onNotify, with "" when it is missing,
                // while the weak context is alive; the listener itself is not called.
                caller.context?.let {
                    authListener?.onNotify(caller.mContext, model.message ?: "")
                }
            } else {
                var string = ""
                val errBody = response.errorBody()
                if (errBody != null) {
                    string = errBody.string()
                }

                val gson = GsonBuilder().serializeNulls().create()
                val model: ResponseModel2<T> = try {
                    if (string.isEmpty()) {
                        ResponseModel2<T>()
                    } else {
                        gson.fromJson(string, ResponseModel2::class.java) as ResponseModel2<T>
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ResponseModel2<T>()
                }
                // There is no cacheable check here: the listener always gets error text, or
                // please_try_again when error is null, and the status code is logged.
                listener.onError(
                    if (model.error != null)
                        model.error
                    else
                        caller.mContext.getString(R.string.please_try_again)
                )
                ErrorReporter.logError(
                    caller.mContext,
                    call.request().url.toString(),
                    " error=selain 200 /" + response.code()
                )
            }
        }

        /**
         * Pinning failures get a fixed insecure-connection text, other messages except host lookup
         * failures get onGeneralError, and a null message gets no call.
         */
        override fun onFailure(call: Call<ResponseModel2<T>?>, t: Throwable) {
            val activityName = HistoryAdapter.getInstance().activityName
            if (t.message != null) {
                if (t.message!!.contains("Certificate pinning")) {
                    ErrorReporter.logEvent(
                        caller.mContext,
                        call.request().url.toString(),
                        "Certificate pinning failed",
                        "Certificate Pinning"
                    )

                    listener.onError("Your connection is not secure")
                    return
                } else if (!t.message!!.contains("Unable to resolve host")) {
                    listener.onGeneralError(caller.mContext)
                }
            }
        }
    }

    /**
     * Used by DataCallback for a refresh: it rebuilds the request with the new token and enqueues
     * it with the original DataCallback.
     */
    class DataRetryCallback<T>(
        private val function: (String) -> Call<ResponseModel2<T>?>,
        private val callback: Callback<ResponseModel2<T>?>
    ) :
        TokenRefreshCallback {
        override fun onTokenRefreshed(newToken: String) {
            function(newToken).enqueue(callback)
        }
    }
}
