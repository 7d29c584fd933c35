/*
 * Turns a parameter map into a Bundle of strings and logs it to Firebase Analytics on the main
 * thread. Values go through toString, so a null becomes "null". A null map gives an empty bundle.
 */
package app.analytics2

import android.content.Context
import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppsflyerSendEventJob(private val af: Map<String, Any?>?, private val context: Context, private val eventName: String) {

    suspend fun run() {
        val bundle = Bundle()

        af?.let { p ->
            for ((k, v) in p) {
                bundle.putString(k, v.toString())
            }
        }

        // Because of withContext, run must be called from a coroutine.
        withContext(Dispatchers.Main) {
            FirebaseLogEventJob(context, eventName, bundle).run()
        }

    }


}
