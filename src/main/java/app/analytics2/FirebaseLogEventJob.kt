/*
 * Logs one named event with its bundle through the FirebaseAnalytics instance for the given
 * context, on whatever thread calls run.
 */
package app.analytics2

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseLogEventJob(private val context: Context, private val eventName: String, private val bundle: Bundle) {
    fun run() {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
    }


}
