/*
 * Drives the market list's KYC box from the loading callbacks that LoadingStateObserver hands to
 * WaitingListStatus.dispatchStatus. Every callback except onRefresh makes the box visible and sets
 * a fixed state code: 702 on start, 700 on success, 703 on error, 701 on retry and 704 on dismiss.
 * The private extension at the end reads containerKycStatus from the binding's kycBox.
 */
package app.market.list2

import android.view.View
import app.ui.callback.ViewCallbacks
import databinding.MarketListBinding
import id.co.alrozo.usstock.market.market_list.MarketListFragment

/**
 * Shows the KYC box in the state reported by the waiting list status.
 */
class KycStatusCallback(private val fragment: MarketListFragment) : ViewCallbacks {
    override fun onLoadStart() {
        with(fragment.binding as MarketListBinding) {
            containerKycStatus.visibility = View.VISIBLE
            containerKycStatus.setStateKYCBox(702)
        }
    }

    override fun onLoadSuccess() {
        with(fragment.binding as MarketListBinding) {
            containerKycStatus.visibility = View.VISIBLE
            containerKycStatus.setStateKYCBox(700)
        }
    }

    override fun onLoadError() {
        with(fragment.binding as MarketListBinding) {
            containerKycStatus.visibility = View.VISIBLE
            containerKycStatus.setStateKYCBox(703)
        }
    }

    /**
     * This is the only callback that hides the box, and it uses GONE so the box takes no layout
     * space.
     */
    override fun onRefresh() {
        (fragment.binding as MarketListBinding).containerKycStatus.visibility = View.GONE
    }

    override fun onRetry() {
        with(fragment.binding as MarketListBinding) {
            containerKycStatus.visibility = View.VISIBLE
            containerKycStatus.setStateKYCBox(701)
        }
    }

    override fun onDismiss() {
        with(fragment.binding as MarketListBinding) {
            containerKycStatus.visibility = View.VISIBLE
            containerKycStatus.setStateKYCBox(704)
        }
    }
}

/** The market list's KYC box under the name this callback reads it by. */
private val MarketListBinding.containerKycStatus get() = kycBox
