package app.ipcache

import android.content.Context
import app.network.ResultCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import database2.PrefsHelper
import java.io.IOException

class IpAddressCallback(private val context: Context, callback: ResultCallback?) : Callback {

    override fun onResponse(call: Call, response: Response) {
        // cache the ip address into shared prefs
        try {
            // Stores the raw response text as-is; string() consumes the body, so it can be read
            // only once.
            PrefsHelper.SharedPrefsCache().f(context, "Shared_PREF_KEY_IP_ADDRESS", response.body!!.string(), "cache_data", null)
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    override fun onFailure(call: Call, e: IOException) {
    }
}
