/*
 * Drives the host activity's in-app update screen from three listener events, despite their scroll
 * names. onScrolled shows download progress in the host's progress bar. onScrollStart treats the
 * download as finished: it hides the bar, offers a restart snackbar and drops the install
 * listener. onScrollEnd shows a blocking new-version dialog whose one button uses PlayStoreOpener,
 * at most once while forceUpdateShown stays false.
 */
package app.main2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.ActionDialog
import app.unlock.PlayStoreOpener
import com.google.android.material.snackbar.Snackbar
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R
import app.listeners.ScrollListener
import kotlinx.coroutines.launch

class FlexibleUpdateCallback(private val host: BaseActivity2<*>) : ScrollListener {
    override fun onScrolled(
        currentOffset: Int,
        totalScroll: Int,
        ) {
        // Each call makes the bar visible again and sets max before progress, so the new progress
        // is not clamped to an older, smaller maximum. For example, offset 30 with total 120 fills
        // a quarter of the bar.
        host.progressBar?.visibility = View.VISIBLE
        host.progressBar?.max = totalScroll
        host.progressBar?.progress = currentOffset
    }

    override fun onScrollStart() {
        // Hide download progress bar

        host.progressBar?.visibility = View.GONE

        // show prompt snackbar
        val snackbar = Snackbar.make(host.binding!!.root, host.getString(R.string.download_update_complete), Snackbar.LENGTH_INDEFINITE)
        // The snackbar is indefinite, so it stays until dismissed. Tapping restart calls
        // completeUpdate to install the downloaded update.
        snackbar.setAction(host.getString(R.string.download_update_restart)) { host.appUpdateManager.completeUpdate() }
        snackbar.setActionTextColor(ContextCompat.getColor(host, R.color.white))
        snackbar.show()

        // unregister the install state listener
        host.updatedListener?.let { host.appUpdateManager.unregisterListener(it) }
    }

    override fun onScrollEnd() {
        host.lifecycleScope.launch {
            // The block runs again each time the host reaches RESUMED. Because forceUpdateShown is
            // set after the check, the dialog appears only on a run that finds the flag false, and
            // later resumes skip it.
            host.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val supportFragmentManager = host.supportFragmentManager
                if (!host.forceUpdateShown) {
                    val title = host.resources.getString(R.string.title_new_version)
                    val description = host.resources.getString(R.string.description_new_version)
                    val buttonText = host.resources.getString(R.string.button_new_version)
                    // Built with isCancelable and isCanceledOnTouchOutside false and a single
                    // button.
                    val dialogType =
                        DialogType(
                            type = 1,
                            headerType = 5,
                            title = title,
                            description =
                                TextType(
                                    description,
                                    textColor = R.attr.design_system_dark_graylish_blue,
                                    textSize = 17,
                                ),
                            buttonList =
                                listOf(
                                    ButtonType(
                                        R.style.ButtonPrimaryMatchWidth_Small,
                                        buttonText,
                                        PlayStoreOpener(host),
                                    ),
                                ),
                            iconTint = 0,
                            isCancelable = false,
                            isCanceledOnTouchOutside = false,
                        )
                    val dialog = ActionDialog()
                    dialog.dialogType = dialogType
                    dialog.gravity = 17
                    dialog.dismissListener = null
                    dialog.cancelListener = null
                    dialog.show(supportFragmentManager, "")
                }
                host.forceUpdateShown = true
            }
        }
    }
}
