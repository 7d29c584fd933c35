/*
 * Builds the KYC intro screen's binding by hand and, once the view exists, uses a cached feature
 * flag to choose between a waiting-list layout and a benefit-list layout. createBinding checks
 * each required child view in turn and fails with the resource name of the first one missing.
 * onViewCreated then wires the two buttons to click handlers, attaches a new benefit adapter and
 * observes submitResult on the activity-scoped view model.
 */
package id.co.alrozo.usstock.kyc.ui.intro

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import app.feature.FeatureStatusCache
import app.main2.BaseFragment
import util.setSafeClickListener
import app.waitinglist.WaitingListStatus
import databinding.IntroKycBinding
import kyc.intro.BenefitListAdapter
import kyc.intro.BenefitListObserver
import kyc.intro.CloseIntroClickHandler
import kyc.intro.StartKycClickHandler
import kyc.main.KycViewModel
import livedata.observeWithLambda
import util.ViewFinderHelper
import androidx.core.text.HtmlCompat
import id.co.alrozo.usstock_kyc.R as UsstockKycR
import id.co.alrozo.R as AlrozoR

class IntroKycFragment (
) : BaseFragment<IntroKycBinding>() {

    /**
     * Scoped to the activity's view model store, so this fragment gets the same KycViewModel
     * instance as other fragments that request it from that activity the same way.
     */
    val viewModel: KycViewModel by createViewModelLazy(
        KycViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Assigned only in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var benefitAdapter : BenefitListAdapter

    companion object{
        const val KYC_STATE_NONE = 0
    }

    override fun createBinding(): IntroKycBinding {
        // Inflated with no parent, so no layout params from a container are applied here.
        val view = layoutInflater.inflate(UsstockKycR.layout.fragment_intro_kyc, null, false)
        // Each child view is looked up in turn; the id last tried names the missing view
        var missingId = UsstockKycR.id.btnCancel
        val btnCancel = ViewFinderHelper.findChildViewById(UsstockKycR.id.btnCancel, view) as Button?
        if (btnCancel != null) {
            missingId = UsstockKycR.id.btnVerification
            val btnVerification = ViewFinderHelper.findChildViewById(UsstockKycR.id.btnVerification, view) as Button?
            if (btnVerification != null) {
                missingId = UsstockKycR.id.ivUsStockLogo
                val ivUsStockLogo = ViewFinderHelper.findChildViewById(UsstockKycR.id.ivUsStockLogo, view) as ImageView?
                if (ivUsStockLogo != null) {
                    missingId = UsstockKycR.id.rvBenefit
                    val rvBenefit = ViewFinderHelper.findChildViewById(UsstockKycR.id.rvBenefit, view) as RecyclerView?
                    if (rvBenefit != null) {
                        missingId = UsstockKycR.id.tvDesc
                        val tvDesc = ViewFinderHelper.findChildViewById(UsstockKycR.id.tvDesc, view) as TextView?
                        if (tvDesc != null) {
                            missingId = UsstockKycR.id.tvTitle
                            val tvTitle = ViewFinderHelper.findChildViewById(UsstockKycR.id.tvTitle, view) as TextView?
                            if (tvTitle != null) {
                                // The root is cast to ConstraintLayout, so a layout whose root is
                                // another type fails here with a ClassCastException.
                                return IntroKycBinding(view as ConstraintLayout, btnCancel, btnVerification, ivUsStockLogo, rvBenefit, tvDesc, tvTitle)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if tvDesc is absent, missingId
        // was set to tvDesc just before its lookup, so that name is reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isAlreadyRegister = WaitingListStatus.registerResultData

        // With the flag on, the description replaces the benefit list and the logo is swapped.
        // With it off, the layout's own logo is kept.
        if (FeatureStatusCache.getFlag(true,"us_stock_is_waiting_list")) {
            binding.tvDesc.visibility = View.VISIBLE
            binding.rvBenefit.visibility = View.GONE
            binding.ivUsStockLogo.setImageResource(AlrozoR.drawable.ic_us_stock_icon)
            binding.tvTitle.text = HtmlCompat.fromHtml(getString(UsstockKycR.string.kyc_intro_waiting_list_title),
                HtmlCompat.FROM_HTML_MODE_COMPACT)
        } else {
            binding.rvBenefit.visibility = View.VISIBLE
            binding.tvDesc.visibility = View.GONE
            binding.tvTitle.text = HtmlCompat.fromHtml(getString(UsstockKycR.string.intro_kyc_title),
                HtmlCompat.FROM_HTML_MODE_COMPACT)
        }

        binding.btnVerification.setSafeClickListener(StartKycClickHandler(this))
        binding.btnCancel.setSafeClickListener(CloseIntroClickHandler(this))

        // A new adapter is made on each onViewCreated call, so a recreated view never reuses an
        // adapter bound to the old RecyclerView.
        benefitAdapter = BenefitListAdapter()
        binding.rvBenefit.adapter = benefitAdapter

        // Registered after benefitAdapter is set, so the lateinit field is already initialized
        // when this observer is created.
        observeWithLambda(this, viewModel.submitResult, BenefitListObserver(this))

    }

}
