/*
 * Shows the KYC verification status screen, with one of two sets of texts chosen by the
 * us_stock_is_waiting_list feature flag. createBinding inflates the layout and builds a
 * KycStatusBinding. onViewCreated then reaches that binding through binding!! cast to
 * KycStatusBinding, so the binding must be non-null by then or the call throws. The check button
 * is handed to a ViewClickHandler, and updates of WaitingListStatus.kycStatusResult go to a
 * StatusObserver, both built around this fragment.
 */
package id.co.alrozo.usstock.kyc.ui.status

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBinding
import app.main2.BaseFragment
import bindings.KycStatusBinding
import app.feature.FeatureStatusCache
import id.co.alrozo.usstock_kyc.R
import app.kyc.status.StatusObserver
import app.kyc.status.ViewClickHandler
import livedata.observeWithLambda
import util.ViewLookup
import util.setSafeClickListener
import app.waitinglist.WaitingListStatus

class KycStatusFragment : BaseFragment<ViewBinding>(){
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the shared register result holder for the reset below. The waiting-list flag then
        // picks the texts: when it is true the small title is hidden and the waiting-list strings
        // are used; otherwise the 24-hour verification texts are set and the small title is made
        // visible again.
        val registerResult = WaitingListStatus.registerResultData

        //Feature FLAG
        if (FeatureStatusCache.getFlag(true,"us_stock_is_waiting_list"))
        {
            (binding!! as KycStatusBinding).tvKycTitle.visibility = View.GONE
            (binding!! as KycStatusBinding).tvKycBody.text = resources.getString(R.string.kyc_status_waiting_list_desc)
            (binding!! as KycStatusBinding).tvTitle.text = HtmlCompat.fromHtml(getString(R.string.kyc_status_waiting_list_title), 0)
            (binding!! as KycStatusBinding).btnCheckVerification.text = resources.getString(R.string.kyc_status_waiting_list_button)
        }
        else
        {
            (binding!! as KycStatusBinding).tvKycTitle.visibility = View.VISIBLE
            (binding!! as KycStatusBinding).tvKycTitle.text = resources.getString(R.string.verification_requires_24_hours_to_finish)
            (binding!! as KycStatusBinding).tvKycBody.text = resources.getString(R.string.verification_process_finish_desc)
            (binding!! as KycStatusBinding).tvTitle.text = HtmlCompat.fromHtml(getString(R.string.your_account_verification_is_in_process), 0)
            (binding!! as KycStatusBinding).btnCheckVerification.text = resources.getString(R.string.check_verification_status)
        }

        (binding!! as KycStatusBinding).btnCheckVerification.setSafeClickListener(ViewClickHandler(this))
        // Clears the shared register result on every view creation, before this fragment starts
        // observing the KYC status result.
        registerResult.value = null
        // Every update of WaitingListStatus.kycStatusResult is passed to a StatusObserver that
        // holds this fragment.
        observeWithLambda(WaitingListStatus.kycStatusResult, StatusObserver(this))
    }

    // Binds the views by id and reports the first one that is missing
    override fun createBinding(): ViewBinding {
        // Inflated without a parent; the root must be a LinearLayout, or the cast at the return
        // throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.fragment_kyc_status, null, false)
        // missingId is moved to each id just before that view is looked up, so a failed lookup
        // leaves it naming that view. For example, if the button is found but tvKycBody is absent,
        // the exception names tvKycBody.
        var missingId = R.id.btnCheckVerification
        val btnCheckVerification = ViewLookup.findChildView(R.id.btnCheckVerification, view) as Button?
        if (btnCheckVerification != null) {
            missingId = R.id.tvKycBody
            val tvKycBody = ViewLookup.findChildView(R.id.tvKycBody, view) as TextView?
            if (tvKycBody != null) {
                missingId = R.id.tvKycTitle
                val tvKycTitle = ViewLookup.findChildView(R.id.tvKycTitle, view) as TextView?
                if (tvKycTitle != null) {
                    missingId = R.id.tvTitle
                    val tvTitle = ViewLookup.findChildView(R.id.tvTitle, view) as TextView?
                    if (tvTitle != null) {
                        // Reached only when all four views were found.
                        return KycStatusBinding(view as LinearLayout, btnCheckVerification, tvKycBody, tvKycTitle, tvTitle)
                    }
                }
            }
        }
        // getResourceName gives the id in package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
