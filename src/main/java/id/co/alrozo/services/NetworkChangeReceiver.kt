package id.co.alrozo.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import app.eventbus.BooleanBox
import org.greenrobot.eventbus.EventBus
import app.ipcache.IpAddressCallback
import okhttp3.OkHttpClient
import okhttp3.Request
import app.dialog3.AppHelper

/**
 * Receiver untuk mendeteksi perubahan status koneksi secara global.
 *
 * Menggunakan event bus untuk mempublikasikan status online/offline (Boolean).
 * Saat online, juga akan mengambil informasi silang (IP Address).
 */
class NetworkChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (AppHelper.isNetworkConnected(context)) {
            // Fetch Public IP (non-blocking via callback)
            val request = Request.Builder().url("https://checkip.amazonaws.com/").get().build()
            val client = OkHttpClient()

            // Enqueued, not executed, so onReceive returns without waiting on the network.
            FirebasePerfOkHttpClient.enqueue(
                client.newCall(request),
                IpAddressCallback(context, null),
            )

            // Online is posted right away, before the IP lookup has finished.
            EventBus.getDefault().post(BooleanBox(true))
        } else {
            EventBus.getDefault().post(BooleanBox(false))
        }
    }
}
