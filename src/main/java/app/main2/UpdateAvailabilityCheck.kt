/*
 * Compares the server's version with the activity's versionCode and reports whether it is newer.
 * Equal versions give false, and a null server version reports nothing.
 */
package app.main2

import d30.VersionCallback
import settings.ServerConfig

class UpdateAvailabilityCheck(
    private val activity: BaseActivity2<*>,
    private val onResult: VersionCallback,
) : (ServerConfig) -> Unit {
    override fun invoke(updateVersion: ServerConfig) {
        val localVersion = activity.versionCode
        val serverVersion = updateVersion.serverVersion
        if (serverVersion != null) {
            onResult.onResult(serverVersion > localVersion)
        }
    }
}
