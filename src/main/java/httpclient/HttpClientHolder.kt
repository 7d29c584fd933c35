/*
 * Builds an OkHttpClient for the given context. It logs full request and response bodies only when
 * the app is debuggable, uses a 5-second connect timeout and a 300-second read timeout, and also
 * holds a host string decoded from Base64 at construction.
 */
package httpclient

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Base64
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class HttpClientHolder(context: Context) {
    var client: OkHttpClient

    var host: String

    init {
        val loggingInterceptor = HttpLoggingInterceptor()
        // The debuggable flag comes from the installed application info, so release builds get
        // Level.NONE and log nothing.
        loggingInterceptor.level =
            if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
        host = String(
            Base64.decode(
                "YWxnb3Rlc3RpbmcubmV0",
                Base64.DEFAULT
            )
        )
        client = OkHttpClient.Builder()
            .connectTimeout(
                5, TimeUnit.SECONDS
            )
            .readTimeout(300, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .build()
    }
}
