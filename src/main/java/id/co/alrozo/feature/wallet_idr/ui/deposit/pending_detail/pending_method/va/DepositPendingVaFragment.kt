/*
 * Shows the details of one pending virtual-account deposit, building its view binding by hand from
 * the fragment_deposit_pending_va layout. On a fresh view the data arrives from the
 * activity-scoped DepositPendingViewModel through DepositPendingDetailObserver. After a recreation
 * the fragment binds directly from the DepositPending saved in the instance state and does not
 * observe the view model. The depositPending field is the state carried across that round trip:
 * onSaveInstanceState writes it and onViewCreated reads it back.
 */
package id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.va

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.main2.BaseFragment
import app.ui.binding2.InputFormBinding
import id.co.alrozo.wallet_idr.R
import investment.ClickDispatcher
import app.dca.model.DepositPending
import deposit.pendingdetail.ui.DepositPendingViewModel
import pendingva.BindDepositPending
import pendingva.DepositPendingDetailObserver
import util.findChildView
import util.runIfAttached

class DepositPendingVaFragment : BaseFragment<InputFormBinding>() {

    /**
     * Saved as it is, so if it is still null when the state is saved, a recreated view binds
     * nothing.
     */
    var depositPending: DepositPending? = null

    /**
     * Scoped to the hosting activity, so this fragment shares one instance with the activity and
     * any other fragment that uses it there.
     */
    val viewModel: DepositPendingViewModel by activityViewModels()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("deposit_pending", depositPending)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding comes from the base class and is nullable, so the !! throws if it has not been
        // created yet.
        val binding = binding!! as InputFormBinding

        binding.llCopy.setOnClickListener(ClickDispatcher(this, 5))

        if (savedInstanceState != null) {

            // The typed getSerializable overload exists only from API 33. Older releases use the
            // untyped call, where the safe cast turns a missing or mismatched value into null.
            val depositPending = if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getSerializable("deposit_pending", DepositPending::class.java)
            } else {
                savedInstanceState.getSerializable("deposit_pending") as? DepositPending
            }
            this.depositPending = depositPending
            if (depositPending != null) {
                // On this path the view model is not observed, so later detailLiveDataView updates
                // do not reach a recreated view.
                runIfAttached(this, BindDepositPending(this, depositPending))
            }
        } else {
            // Tied to viewLifecycleOwner, so the observer is removed when this view is destroyed
            // rather than when the fragment is.
            viewModel.detailLiveDataView.observe(viewLifecycleOwner, DepositPendingDetailObserver(this))
        }

    }


    /**
     * Checks ten views in a fixed order and throws on the first one that is missing. Only the
     * root, ivLogo, llCopy, tvDepositMethodName, tvPaymentCode and tvValueVaName go into the
     * binding; the rest are only checked for presence.
     */
    override fun createBinding(): InputFormBinding {
        val view = layoutInflater.inflate(R.layout.fragment_deposit_pending_va, null, false)
        // Id of the view checked last, reported if a required view is missing
        var missingId = R.id.clContent
        if (findChildView<ConstraintLayout>(R.id.clContent, view) != null) {
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            val root = view as LinearLayout
            missingId = R.id.ivLogo
            val ivLogo = findChildView<ImageView>(R.id.ivLogo, view)
            if (ivLogo != null) {
                missingId = R.id.llCopy
                val llCopy = findChildView<LinearLayout>(R.id.llCopy, view)
                if (llCopy != null) {
                    missingId = R.id.tvCopy
                    if (findChildView<TextView>(R.id.tvCopy, view) != null) {
                        missingId = R.id.tvDepositMethodName
                        val tvDepositMethodName = findChildView<TextView>(R.id.tvDepositMethodName, view)
                        if (tvDepositMethodName != null) {
                            missingId = R.id.tvLabelVa
                            if (findChildView<TextView>(R.id.tvLabelVa, view) != null) {
                                missingId = R.id.tvLabelVaName
                                if (findChildView<TextView>(R.id.tvLabelVaName, view) != null) {
                                    missingId = R.id.tvPaymentCode
                                    val tvPaymentCode = findChildView<TextView>(R.id.tvPaymentCode, view)
                                    if (tvPaymentCode != null) {
                                        missingId = R.id.tvVaInfo
                                        if (findChildView<TextView>(R.id.tvVaInfo, view) != null) {
                                            missingId = R.id.tvValueVaName
                                            val tvValueVaName = findChildView<TextView>(R.id.tvValueVaName, view)
                                            if (tvValueVaName != null) {
                                                return InputFormBinding(
                                                    root,
                                                    ivLogo,
                                                    llCopy,
                                                    tvDepositMethodName,
                                                    tvPaymentCode,
                                                    tvValueVaName
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // For example, if only tvPaymentCode is absent, missingId was last set to
        // R.id.tvPaymentCode, and that resource name appears in the message.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
