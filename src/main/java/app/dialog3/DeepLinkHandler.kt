/*
 * Runs when a dynamic link arrives: it stores the link's URI in AccountRedirects and checks the
 * redirect rules listed for that URI. If they pass, it opens the matching page and clears the URI.
 * A URI that fails stays in AccountRedirects.verifyUri.
 */
package app.dialog3

import android.content.Context
import app.prefs.SessionState
import common.DeeplinkStore
import app.navigation2.NavigationHelper
import database2.PrefsHelper
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import contract.KycNavigationContract

class DeepLinkHandler(private val context: Context) : (PendingDynamicLinkData?) -> Unit {
  override fun invoke(it: PendingDynamicLinkData?) {
    // A null link stores null, which blocks the page below.
    AccountRedirects.verifyUri = it?.link

    // A URI with no rule list may open. For example, the rules [IS_LOGIN, IS_NOT_VERIFIED_ACCOUNT]
    // for a logged-in user whose KYC status is APPROVED end false, so nothing opens.
    val canOpenPage: Boolean =
        if (AccountRedirects.verifyUri == null) {
          false
        } else
            AccountRedirects.redirectRules[AccountRedirects.verifyUri.toString()]
                ?.let { urls ->
                  var result = true
                  // Each rule overwrites result; the first rule that fails stops the check.
                  for (url in urls) {
                    if (url == "IS_LOGIN") {
                      // No session blocks the page; false means no forced logout.
                      result = AppHelper.ensureLoggedIn(context, false)
                    } else if (url == "IS_NOT_VERIFIED_ACCOUNT") {
                      result =
                          if (AppHelper.isStatusPending()) {
                            false
                          } else {
                            val profile = AppHelper.getUserProfile()
                            val status =
                                try {
                                  // A missing profile or status reads as "", which is not
                                  // APPROVED, so the rule passes.
                                  profile!!.profile!!.statusKyc ?: ""
                                } catch (e: Exception) {
                                  ""
                                }
                            status != "APPROVED"
                          }
                    } else {
                      // Unknown rule names pass.
                      result = true
                    }
                    if (!result) break
                  }
                  result
                }
                ?: true

    if (canOpenPage) {
      // A URI that passed but matches neither case only clears verifyUri.
      when (AccountRedirects.verifyUri.toString()) {
        "https://exchange.example/verify" -> {
              // The KYC page is opened with the contract's JSON and its destination class for
              // true.
              val contract = KycNavigationContract()
              NavigationHelper.navigateWithModel(
                  context,
                  contract.getDestinationClass(true),
                  contract.toJSON(),
                  null
              )
            }
        "https://exchange.example/unlock_account" -> {
              try {
                PrefsHelper.SharedPrefsCache.saveValue(
                    context,
                    "SHARED_PREF_KEY_IS_NEED_SHOW_UNLOCK",
                    "true",
                    "additional_data",
                    null
                )
              } catch (e: Exception) {
                // A failed write of the flag is ignored.
              }
              // Marks the deep link as unlock account for the lite home screen, which reads
              // DeeplinkStore.params.
              DeeplinkStore.params.putAll(
                  hashMapOf(
                      "KEY_NAME_DEEPLINK" to "KEY_NAME_DEEPLINK_UNLOCK_ACCOUNT"
                  )
              )
            }
      }
      // Cleared only when the page could open; a blocked URI stays set.
      AccountRedirects.verifyUri = null
    }
  }
}
