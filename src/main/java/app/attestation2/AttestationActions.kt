package app.attestation2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The call-to-action buttons of [AttestationError]. Each opens another app's screen in a new task,
 * since the context given may not be an activity.
 */
private fun Context.startNewTask(intent: Intent) {
    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Opens the store page of [packageName]: in the Play Store app, or on the web without it. */
private fun Context.openStorePage(packageName: String) {
    try {
        startNewTask(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        startNewTask(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}

/** Opens this app's store page, to update it. */
class UpdateAppAction(private val context: Context) : () -> Unit {
    override fun invoke() = context.openStorePage(context.packageName)
}

/** Opens the store page of Google Play services, to install or update them. */
class UpdatePlayServicesAction(private val context: Context) : () -> Unit {
    override fun invoke() = context.openStorePage("com.google.android.gms")
}

/** Opens the device settings. */
class OpenSettingsAction(private val context: Context) : () -> Unit {
    override fun invoke() = context.startNewTask(Intent(Settings.ACTION_SETTINGS))
}

/** Opens the Play Store's own store page, so it can be updated. */
class OpenPlayStoreAction(private val context: Context) : () -> Unit {
    override fun invoke() = context.openStorePage("com.android.vending")
}
