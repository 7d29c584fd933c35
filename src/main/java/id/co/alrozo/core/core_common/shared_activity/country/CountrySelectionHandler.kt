/*
 * Decides what a tapped country does. If no blocked codes are known yet, it refetches them. A
 * blocked country shows a toast and the screen stays open. Any other country becomes the result
 * and the activity finishes.
 */
package id.co.alrozo.core.core_common.shared_activity.country

import android.app.Activity
import android.view.View
import countrydata.CountryInfo
import id.co.alrozo.R
import toast.ToastHelper
import java.util.Locale

class CountrySelectionHandler(
    private val activity: CountryActivity
) : CountryAdapter.OnCountrySelectedListener {

    override fun onCountrySelected(country: CountryInfo?) {
        val blockedCodes = activity.filteredCodes
        if (blockedCodes != null) {
            val code: String? = country?.code?.uppercase(Locale.ROOT)
            // Upper-casing "xx" gives "XX". With ["XX"] and `needBlockedCountry` true, that
            // country is blocked; a null country yields a null code.
            val isBlocked =
                activity.needBlockedCountry && blockedCodes.contains(code)
            if (isBlocked) {
                activity.isBlocked = true
            } else {
                activity.isBlocked = false
                // A null country keeps the previous `mSelectedCountry`, so its code is returned.
                country?.let { activity.mSelectedCountry = it }
                activity.binding!!.contentLayout.background = null
                activity.binding!!.firstImage.visibility = View.GONE
            }
            if (activity.isBlocked) {
                ToastHelper.showToast(
                    activity,
                    activity.getString(R.string.general_blocked_country),
                    102
                )
            } else {
                // The launching intent is reused, so its original extras go back to the caller
                // together with the code.
                activity.intent.putExtra(
                    "resultSelectedCountry",
                    activity.mSelectedCountry.code
                )
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()
            }
        } else {
            activity.viewModel.fetchBlockedCountries(activity, activity.countryType)
        }
    }
}
