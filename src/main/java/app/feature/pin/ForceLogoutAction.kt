package app.feature.pin

import helper.runIfNotDestroyed
import id.co.alrozo.feature.auth.ui.pin.PinActivity
import kyc2.KycSingleton

/**
 * Clears the cached session data, then runs [ShowUserNotFoundDialog] on the activity.
 */
class ForceLogoutAction(val activity: PinActivity) : () -> Unit {
	/**
	 * The cache is cleared first. The follow-up action goes through runIfNotDestroyed, the same
	 * steps as ForceLogoutHandler.
	 */
	fun resetSessionAndShowDialog() {
		val applicationContext = activity.applicationContext
		KycSingleton.clearCache(applicationContext)
		activity.runIfNotDestroyed(ShowUserNotFoundDialog(activity))
	}

	override fun invoke() {
		resetSessionAndShowDialog()
	}
}
