package app.home.actions

import android.view.View
import app.util.setSafeClickListener
import id.co.alrozo.R
import id.co.alrozo.feature.home.lite.ui.HomeFragment
import database2.PrefsHelper
import unlock.StatusCallback
import user.profile.TxLock
import androidx.core.content.ContextCompat

/**
 * Fills the pending-summary card and the unlock card on homeFragment, using TxLock text with
 * resource fallbacks for the unlock card.
 */
class HomeUnlockObserver(private val homeFragment: HomeFragment) : StatusCallback {

    override fun showSummary(txLock: TxLock?) {
        // Show pending unlock summary with title and description
        val summaryBinding = homeFragment.kycPendingBinding

        // title goes into subtitleText and description into titleText. A null txLock sets both
        // texts to null instead of keeping earlier text.
        summaryBinding.subtitleText.text = txLock?.title
        summaryBinding.titleText.text = txLock?.description

        summaryBinding.root.visibility = View.VISIBLE
    }

    override fun showUnlockPrompt(txLock: TxLock?) {
        // Read the unlock flag from shared preferences; a missing or empty value counts as true
        val context = homeFragment.getHostContext()

        val sharedPrefs = PrefsHelper.SharedPrefsCache()
        // A missing or empty value gives true, as does "true" in any case; "false" or any other
        // text gives false.
        val shouldShowUnlock = sharedPrefs.getValue(context, "SHARED_PREF_KEY_IS_NEED_SHOW_UNLOCK", "additional_data")
            ?.let { it.isEmpty() || it.toBoolean() } ?: true

        // Once the flag is set and the user skipped, request auth and clear the flag
        if (shouldShowUnlock && (homeFragment.showCaseModel?.userSkip ?: false)) {
            homeFragment.requireAuth()

            val hostContext = homeFragment.getHostContext()
            val editor = PrefsHelper.SharedPrefsCache()
            try {
                // Writing "false" limits the automatic auth request to one time. Exceptions are
                // swallowed, so a failed write leaves the flag unchanged and the request repeats
                // on the next call.
                editor.putValue(hostContext, "SHARED_PREF_KEY_IS_NEED_SHOW_UNLOCK", "false", "additional_data", null)
            } catch (e: Exception) {
            }
        }

        // Get the unlock card binding
        val unlockBinding = homeFragment.kycBinding
        val unlockLayout = unlockBinding.root
        // A tap always requests auth, whatever the stored flag says.
        unlockLayout.setSafeClickListener { homeFragment.requireAuth() }

        unlockBinding.root.visibility = View.VISIBLE

        // Set title from transaction data or fallback to resources
        unlockBinding.subtitleText.text = if (txLock?.title != null) {
            // Blank text such as "  " also falls back to the resource string.
            txLock.title.takeIf { !it.isNullOrBlank() }
                ?: homeFragment.resources.getString(R.string.unlock_account_title_resource)
        } else {
            homeFragment.resources.getString(R.string.unlock_account_title_resource)
        }

        // Set description from transaction data or fallback to resources
        unlockBinding.titleText.text = if (txLock?.description != null) {
            // Blank text also falls back here.
            txLock.description.takeIf { !it.isNullOrBlank() }
                ?: homeFragment.resources.getString(R.string.unlock_account_desc_resource)
        } else {
            homeFragment.resources.getString(R.string.unlock_account_desc_resource)
        }

        // Set unlock icon and hide animation
        unlockBinding.imageView.setImageDrawable(
            ContextCompat.getDrawable(homeFragment.getHostContext(), R.drawable.ic_unlock_account)
        )
        // The unlock card shows only the static icon, with the animation hidden.
        unlockBinding.animationView.visibility = View.GONE
    }
}
