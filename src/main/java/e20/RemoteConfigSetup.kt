package e20

import android.content.Context
import android.content.pm.ApplicationInfo
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Fills the remote config settings at start-up: a debuggable build may fetch on every start, a
 * release build at most once an hour.
 */
class RemoteConfigSetup(private val context: Context) : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        val debuggable = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        builder.setMinimumFetchIntervalInSeconds(if (debuggable) 0L else 3600L)
    }
}
