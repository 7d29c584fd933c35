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
            // Stores the raw text of a successful answer as-is; string() consumes and closes the
            // body, so it is read (once) whatever the status.
            val body = response.body!!.string()
            if (response.isSuccessful) {
                PrefsHelper.SharedPrefsCache().f(context, "Shared_PREF_KEY_IP_ADDRESS", body, "cache_data", null)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    override fun onFailure(call: Call, e: IOException) {
    }
}
