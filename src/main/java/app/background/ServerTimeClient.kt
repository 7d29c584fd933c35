package app.background

import com.google.gson.annotations.SerializedName
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** The client and answer types of the api/server_time request (GeneralUseCase.fetchServerTime). */
object ServerTimeClient {

    @JvmStatic
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    /** The server_time answer; the time is kept as the text the server sent. */
    data class ServerTime(
        @SerializedName("timezone")
        val timezone: String? = null,
        @SerializedName("server_time")
        val serverTime: String? = null
    )

    /** Told whether the request succeeded, with the parsed answer when it did. */
    fun interface ServerTimeCallback {
        fun onResult(isSuccess: Boolean, response: ServerTime?)
    }
}
