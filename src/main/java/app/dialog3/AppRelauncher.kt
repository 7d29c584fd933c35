package app.dialog3

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts the app over from its launcher screen with the old task cleared, as the session-timeout
 * dialogs do once confirmed. Nothing happens when the package has no launcher activity.
 */
suspend fun relaunchAppV2(context: Context) {
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    withContext(Dispatchers.Main) { context.startActivity(intent) }
}
