/*
 * Shows the deposit agreement screen and hands the coin details on to TaldaToProFragment.
 * onViewCreated registers the view model's state observer through AgreementObserverSetup, then
 * copies coin fields from the arguments into properties, loads the header image and wires the
 * agree button to DepositClickHandler. submitDeposit later reads those same properties, so it
 * relies on onViewCreated having run first. createBinding inflates the layout and stops with an
 * exception naming the first required view it cannot find.
 */
package id.co.alrozo.feature.fund.pro.ui.coin_deposit.agreement

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import wallet.api.WalletRepository
import databinding.DepositAgreementBinding
import app.deposit.DepositClickHandler
import app.deposit.DepositViewModel
import app.deposit.DepositViewModelFactory
import drawing.DrawableLoader
import extensions.setOnSafeClickListener
import id.co.alrozo.feature.fund.pro.base.BaseWalletFragment
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.TaldaToProFragment
import id.co.alrozo.fund_pro.R
import layout.LayoutBinding
import app.status.model.AssetDetail
import app.fund.FundUseCase as GetPnLUseCase
import app.util.CommonHelpers
import app.util.ViewFinder
import util.runIfAttached

/**
 * Agreement screen shown before a coin deposit. Agreeing opens TaldaToProFragment with the
 * same coin details.
 */
class DepositProFragment : BaseWalletFragment<LayoutBinding>() {

    /**
     * Created lazily on first access with a factory that builds a WalletRepository from
     * requireContext, so it must not be read before the fragment is attached.
     */
    val viewModel: DepositViewModel by viewModels {
        DepositViewModelFactory(WalletRepository(requireContext()))
    }

    /**
     * These coin fields stay null until onViewCreated fills them from the arguments; coinSymbol
     * and coinId are not read from the arguments here and are forwarded as they stand.
     */
    var coinName: String? = null
    private var coinImage: String? = null
    private var coinImagePng: String? = null
    var assetInfo: AssetDetail? = null
    var coinSymbol: String? = null
    var coinId: String? = null
    private var coinDisplayName: String? = null
    private var coinFullName: String? = null

    companion object {
        @JvmField
        val initialFlag = 0

        /**
         * The guidance flag is stored before the listener check, so it is recorded even when no
         * interaction listener is attached and nothing else happens. Null name and image strings
         * become empty, while symbol, id, display name and full name pass through as null.
         */
        fun submitDeposit(fragment: DepositProFragment, depositArg: String) {
            CommonHelpers.markDepositProGuidanceShown(fragment.requireContext())

            fragment.interactionListener?.apply {
                setFragmentVisible(
                    TaldaToProFragment.Factory.newInstance(
                        fragment.coinName ?: "",
                        fragment.coinImage ?: "",
                        fragment.coinImagePng ?: "",
                        fragment.coinSymbol,
                        fragment.coinId,
                        fragment.coinDisplayName,
                        fragment.coinFullName,
                        depositArg
                    ), true
                )
            }
        }

        /**
         * Gives the state observer access to the view model.
         */
        fun getViewModel(fragment: DepositProFragment) = fragment.viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runIfAttached {
            // The observer is registered before the arguments are read and is bound to
            // viewLifecycleOwner, so it is dropped when the view is destroyed.
            runIfAttached(AgreementObserverSetup(this))

            // requireArguments throws if the fragment has no argument bundle; a missing key only
            // leaves its field null.
            coinName = requireArguments().getString("coin_name")
            coinImage = requireArguments().getString("img")
            coinImagePng = requireArguments().getString("img_png")
            coinDisplayName = requireArguments().getString("coin_display_name")
            coinFullName = requireArguments().getString("coin_fullname")

            // Reads the current value once and does not observe it, so later changes do not update
            // assetInfo or the screen name.
            assetInfo = GetPnLUseCase.pnlAlias.value

            val context = hostContext
            (binding as DepositAgreementBinding).ivInfo.apply {
                try {
                    // The drawable is loaded here only to measure it. If it is null, width and
                    // height become 0 and the check below passes whenever any heap is free.
                    val d = DrawableLoader.getDrawable(context, R.drawable.img_pro_title)
                    val w = d?.intrinsicWidth ?: 0
                    val h = d?.intrinsicHeight ?: 0
                    // only load the image when there is enough free memory for it
                    if (Runtime.getRuntime().freeMemory() > (w * h)) {
                        setImageResource(R.drawable.img_pro_title)
                    }
                } catch (e: Exception) {
                    // A failure while loading is only printed and leaves the image view as it was
                    // inflated.
                    e.printStackTrace()
                }
            }

            (binding as DepositAgreementBinding).tvInfo.text =
                requireContext().resources.getString(R.string.coin_deposit_aggreeemnt_desc)
            (binding as DepositAgreementBinding).btnAggree.apply {
                setOnSafeClickListener(DepositClickHandler(this@DepositProFragment))
            }
        }
    }

    /**
     * Each required child is looked up in a fixed order, and missingId is set before each lookup.
     * The first absent view ends the chain and is the one named in the exception. For example, if
     * btnAggree and desc exist but ivDepositPro does not, the message names ivDepositPro. Only the
     * root, button, description and deposit image go into the binding; the other views are checked
     * for presence only.
     */
    override fun createBinding(): LayoutBinding {
        // Inflated with no parent and attachToRoot false, so the root is returned detached and
        // gets no layout params from a container.
        val view = layoutInflater.inflate(R.layout.fragment_aggreement_deposit_pro, null, false)
        // id of the first required view that is missing, reported below
        var missingId = R.id.btnAggree
        val btnAggree = ViewFinder.findChildViewById(R.id.btnAggree, view) as Button?
        if (btnAggree != null) {
            missingId = R.id.desc
            val desc = ViewFinder.findChildViewById(R.id.desc, view) as TextView?
            if (desc != null) {
                missingId = R.id.ivDepositPro
                val ivDepositPro = ViewFinder.findChildViewById(R.id.ivDepositPro, view) as ImageView?
                if (ivDepositPro != null) {
                    missingId = R.id.ivInfoMain
                    if ((ViewFinder.findChildViewById(R.id.ivInfoMain, view) as ConstraintLayout?) != null) {
                        missingId = R.id.llFooter
                        if ((ViewFinder.findChildViewById(R.id.llFooter, view) as LinearLayout?) != null) {
                            missingId = R.id.llHeader
                            if ((ViewFinder.findChildViewById(R.id.llHeader, view) as LinearLayout?) != null) {
                                missingId = R.id.title
                                if ((ViewFinder.findChildViewById(R.id.title, view) as TextView?) != null) {
                                    missingId = R.id.tvInfoTax
                                    if ((ViewFinder.findChildViewById(R.id.tvInfoTax, view) as TextView?) != null) {
                                        return DepositAgreementBinding(
                                            view as ConstraintLayout,
                                            btnAggree,
                                            desc,
                                            ivDepositPro
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the id for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getScreenName(): String {
        // Kotlin string templates render null as the word null, so this happens when resources or
        // assetInfo is missing.
        return "${hostContext.resources?.getString(R.string.wallet_deposit)} ${assetInfo?.unit}"
    }
}
