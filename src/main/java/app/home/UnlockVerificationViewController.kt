/*
 * Drives the lock and unlock views inside the fragment's loading layout from a TxLock status.
 * showAccountInfo fills and reveals the lock texts and controls. showUnlockPrompt may start the
 * verification flow automatically, gated by a stored flag that it then clears, and always sets up
 * the verify container, whose texts fall back to string resources when the status text is null or
 * blank.
 */
package app.home

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import id.co.alrozo.R
import id.co.alrozo.feature.home.pro.ui.HomeFragment
import database2.PrefsHelper
import user.profile.TxLock
import status.StatusCallback
import util.scopeFor
import util.setSafeClickListener
import verification.startVerificationFlow

internal class UnlockVerificationViewController(private val fragment: HomeFragment) : StatusCallback {
    /**
     * A null status leaves the title and description empty but still makes all four lock views
     * visible.
     */
    override fun showAccountInfo(accountStatus: TxLock?) {
        val loadingBinding = fragment.binding.content.loading
        loadingBinding.lockTitle.text = accountStatus?.title
        loadingBinding.lockDescription.text = accountStatus?.description
        loadingBinding.lockTitle.isVisible = true
        loadingBinding.lockDescription.isVisible = true
        loadingBinding.lockButton.visibility = View.VISIBLE
        loadingBinding.lockAction.visibility = View.VISIBLE
    }

    override fun showUnlockPrompt(accountStatus: TxLock?) {
        // Tanpa nilai tersimpan, prompt unlock dianggap perlu ditampilkan.
        val isNeedShowUnlock = PrefsHelper.SharedPrefsCache().getValue(
            fragment.hostContext,
            "SHARED_PREF_KEY_IS_NEED_SHOW_UNLOCK",
            "additional_data"
        ).orEmpty().ifEmpty { "true" }.toBoolean()
        // After the empty-means-true default, toBoolean ignores case, so "TRUE" counts as true
        // while any other text, such as "yes", counts as false.
        if (isNeedShowUnlock) {
            // Both the fragment field and the stored preference are cleared, so the automatic
            // prompt runs once until the preference holds true again; the stored write comes after
            // the flow starts, and a failing write is ignored.
            fragment.needShowUnlock = false
            // Cancelling this automatic flow refreshes the home screen after a one-second delay in
            // the fragment's scope; the manual flow below passes no onCancel.
            fragment.verifyUnlock.startVerificationFlow(fragment.hostContext, fragment.parentFragmentManager, onCancel = {
                fragment.scopeFor().launchInScope {
                    fragment.refreshHomeAfterDelay()
                }
            })
            try {
                PrefsHelper.SharedPrefsCache().putValue(
                    fragment.hostContext,
                    "SHARED_PREF_KEY_IS_NEED_SHOW_UNLOCK",
                    "${false}",
                    "additional_data",
                    null
                )
            } catch (_: java.lang.Exception) {
            }
        }
        val loadingBinding = fragment.binding.content.loading
        // A click on the container opens the flow every time, whatever the stored flag holds.
        loadingBinding.verifyContainer.setSafeClickListener {
            fragment.verifyUnlock.startVerificationFlow(fragment.hostContext, fragment.parentFragmentManager)
        }
        // For example, a title of only spaces is blank, so the resource title is shown instead.
        loadingBinding.verifyTitle.text = if (accountStatus?.title.isNullOrBlank()) {
            fragment.resources.getString(R.string.unlock_account_title_resource)
        } else {
            accountStatus?.title
        }
        loadingBinding.verifyDescription.text = if (accountStatus?.description.isNullOrBlank()) {
            fragment.resources.getString(R.string.unlock_account_desc_resource)
        } else {
            accountStatus?.description
        }
        loadingBinding.verifyImage.setImageDrawable(ContextCompat.getDrawable(fragment.hostContext, R.drawable.show_tx_lock))
        // These run whether or not the automatic flow started: the hint is hidden and the other
        // verify views are shown.
        loadingBinding.run {
            verifyDescription.isVisible = true
            verifyTitle.isVisible = true
            verifyImage.isVisible = true
            verifyHint.isVisible = false
            verifyContainer.isVisible = true
        }
    }
}
