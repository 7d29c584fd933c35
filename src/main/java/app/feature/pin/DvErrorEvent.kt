package app.feature.pin

import account2.AccountManager
import app.api4.GeneralModel2
import app.listeners.ResponseCallback
import app.util.CommonHelpers
import app.util.runIfAlive
import id.co.alrozo.feature.auth.ui.pin.PinActivity
import user.profile.ProfileResponse

/**
 * The PIN screen's toolbar menu, as [ShowSelectionDialogAction] builds it: the help option opens
 * the help page (the "hubungi_kami" link of [params], the default page when there is none), the
 * logout option signs out to onboarding and closes the screen, and the installation option copies
 * the installation info. Items are matched by equality; any other item is ignored.
 */
class DvErrorEvent(
	private val helpOption: GeneralModel2?,
	private val activity: PinActivity,
	private val params: Map<String?, String?>?,
	private val logoutOption: GeneralModel2?,
	private val pinActivity: PinActivity,
	private val installationOption: GeneralModel2?,
) : ResponseCallback {
	override fun onResponse(spice: GeneralModel2) {
		when (spice) {
			helpOption -> activity.context?.let { CommonHelpers.openHelpPage(it, params?.get("hubungi_kami"), null) }
			logoutOption -> CommonHelpers.forceLogoutV3(activity.context, true, true, "manual_logout") { activity.finish() }
			installationOption -> {
				val profile = AccountManager.accountLiveData.value as ProfileResponse?
				val email = profile?.profile?.email?.let { format.AssertFormatter.maskEmail(it) }
				val info = CommonHelpers.buildInstallationInfoBase64(pinActivity, email)
				pinActivity.runIfAlive(CopyInstallationIdAction(pinActivity, info))
			}
		}
	}
}
