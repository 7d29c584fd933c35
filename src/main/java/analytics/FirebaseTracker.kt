/*
 * Sends analytics events to Firebase. Each call builds a Bundle off the main thread, then logs the
 * event on the main thread. A null map logs the event with no parameters.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracking.PushProvider

class FirebaseTracker(val context: Context) : PushProvider() {

    override fun trackEvent(eventName: String, map: Map<String, Any>?) {
        CoroutineScope(Dispatchers.Default).launch {
            val bundle = Bundle()
            // Every value becomes its toString text, so the number 5 is sent as "5".
            map?.forEach { (key, value) ->
                bundle.putString(key, value.toString())
            }
            // The event itself is logged on the main thread
            withContext(Dispatchers.Main) {
                FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
            }
        }
    }
}
