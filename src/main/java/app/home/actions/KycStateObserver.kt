/*
 * Applies a profile response to the home header, choosing between the signed-out layout and the
 * account layout and deciding which verification card to show. When isSignInRequired returns false
 * or no response arrives, the shortcuts, lottie card and asset view are hidden, the welcome view
 * is shown, and the profile icon is cleared. Otherwise the KYC start card or the pending card is
 * shown. For an approved user with locked transactions, a new status check is started with
 * HomeUnlockObserver. The photo, asset view and unread badge are then set.
 */
package app.home.actions

import account2.AccountManager
import app.push.token.NotificationPreferences
import app.signin.SignInRepository
import app.util.CommonHelpers
import app.util.setSafeClickListener
import id.co.alrozo.feature.home.lite.ui.HomeFragment
import user.profile.ProfileResponse
import android.view.View

class KycStateObserver(private val fragment: HomeFragment) : (ProfileResponse?) -> Unit {

    override fun invoke(response: ProfileResponse?) {
        // This early return leaves both KYC cards as they were; only the header, welcome and asset
        // views are switched.
        if (!SignInRepository.isSignInRequired() || response == null) {
            fragment.binding.featureSection.header.shortcutRow.visibility = View.GONE
            fragment.binding.appBar.lottieCard.container.visibility = View.GONE
            fragment.binding.featureSection.header.shortcutRow.visibility = View.GONE
            fragment.binding.featureSection.header.shortcutBadge.visibility = View.GONE

            fragment.welcomeBinding.root.visibility = View.VISIBLE
            fragment.assetBinding.getRoot().visibility = View.GONE
            fragment.loadProfileIcon("")
            return
        }

        // Only the exact status "APPROVED" counts as verified; any other value is treated as
        // unverified.
        val isVerified = CommonHelpers.getVerificationStatus() == "APPROVED"
        when {
            // Branch order matters. An unverified user with no pending check gets the start card,
            // whose click opens KYC verification. A pending check shows the pending card even when
            // the status is approved.
            !isVerified && !CommonHelpers.isVerificationPending() -> {
                fragment.kycPendingBinding.root.visibility = View.GONE
                fragment.kycBinding.root.visibility = View.VISIBLE
                fragment.kycBinding.root.setSafeClickListener(ViewClickAction(fragment))
            }
            CommonHelpers.isVerificationPending() -> {
                fragment.kycBinding.root.visibility = View.GONE
                fragment.kycPendingBinding.root.visibility = View.VISIBLE
                // The pending card is given the shared listener that ignores clicks.
                fragment.kycPendingBinding.root.setSafeClickListener(NoOpViewClickListener.getInstance())
            }
            else -> {
                // For a verified user both cards are hidden. When transactions are locked,
                // verification status is then checked again.
                fragment.kycPendingBinding.root.visibility = View.GONE
                fragment.kycBinding.root.visibility = View.GONE
                if (response.profile?.isTxLocked == true) {
                    AccountManager.checkVerificationStatus(HomeUnlockObserver(fragment), null)
                }
            }
        }

        // A missing profile or photo leaves the current icon unchanged, unlike the signed-out
        // path, which clears it.
        val profileUrl = if (response.profile != null) response.profile!!.photo else null
        profileUrl?.let { fragment.loadProfileIcon(it) }

        fragment.welcomeBinding.root.visibility = View.GONE
        fragment.assetBinding.getRoot().visibility = View.VISIBLE
        // The badge shows the unread count last saved in preferences, not a freshly fetched one.
        fragment.updateNotificationIcon(NotificationPreferences.getUnreadCount(fragment.hostContext))
    }
}
