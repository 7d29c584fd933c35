/*
 * Reacts to each view-model result for the direct-transfer pending deposit screen by toggling the
 * loader. On success it stores the deposit on the fragment, fills the view with icon, title,
 * expiry, account rows and warning box, and restarts the expiry countdown. On failure it only
 * toasts the error message, if there is one. Screen work runs through runIfAttached and touches
 * the fragment's binding, timer and depositPending directly.
 */
package pendingdetail.direct

import app.dca.model.DepositPending
import app.main2.ViewModelResult
import app.ui.binding2.DepositInfoBinding
import app.util.runIfAttached
import dateformat.DateFormatter
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import id.co.alrozo.feature.wallet_idr.ui.component.depositinfo.DepositInfoAccount
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.direct_transfer.DepositPendingDirectTransferFragment
import image.PictureRequester
import java.util.Date
import toast.ToastHelper
import android.view.View

internal class PendingDataHandler(private val fragment: DepositPendingDirectTransferFragment) : Function1<ViewModelResult<*>, Unit> {

    override fun invoke(result: ViewModelResult<*>) {
        // A null isLoading counts as not loading, so the loader is hidden.
        if (result.isLoading == true) {
            fragment.setProgressVisible(true)
        } else {
            fragment.hideLoading()
        }

        if (result.isSuccess == true) {
            // A successful result with null data changes nothing on screen.
            val pending = result.data as DepositPending?
            pending?.let {
                fragment.depositPending = it
                fragment.runIfAttached {
                    val binder = fragment.binding!! as DepositInfoBinding

                    val context = fragment.requireHostContext()
                    // create the shared picture requester on first use
                    if (PictureRequester.instance == null) {
                        PictureRequester.instance = PictureRequester(context, false)
                    }
                    val requester = PictureRequester.instance

                    // With no request builder the icon is not loaded, but the rest of the view is
                    // still filled.
                    val manager = requester?.requestBuilder
                    manager?.let { loader ->

                        val icon = it.image
                        val manager = loader.load(icon)

                        manager?.let {
                          it.into(binder.iconView)
                        }
                    }

                    binder.firstText.text = it.title
                    // expiredDate is read as seconds, so a value of 100 becomes Date(100000) in
                    // milliseconds.
                    binder.secondText.text = DateFormatter.format(
                        pattern = "dd MMM, HH:mm",
                        date = Date(1000L * it.expiredDate)
                    )

                    it.listInfo?.let {
                        val depositInfo = binder.depositInfo
                        val listener = AccountClickListener(fragment)
                        // rebuild one account row per info entry
                        depositInfo.binding.panel.removeAllViews()
                        for (info in it) {
                            val account = DepositInfoAccount(depositInfo.context)
                            account.bind(info, listener, false)
                            depositInfo.binding.panel.addView(account)
                        }
                    }

                    it.warningNotes?.let {
                        binder.customBox.setData(
                            CustomBoxData(
                                headerData = BoxHeaderData(
                                    icon = id.co.alrozo.R.drawable.ic_attention_yellow,
                                    text = fragment.getString(id.co.alrozo.wallet_idr.R.string.important)
                                ),
                                bodyData = BoxBodyData(text = it),
                                footerData = BoxFooterData(0)
                            )
                        )
                    }
                    // Visibility is set on every result, so a box shown for earlier data is hidden
                    // when the new deposit has no notes.
                    binder.customBox.visibility = if (it.warningNotes.isNullOrEmpty()) View.GONE else View.VISIBLE

                    // Cancelling first keeps one timer per fragment, so a refreshed result leaves
                    // no older countdown to fire the time-out dialog as well.
                    fragment.countDownTimer?.cancel()
                    // The duration is expiry in milliseconds minus now: an expiredDate 60 seconds
                    // past the current time gives about 60000 ms, and a past expiry gives zero or
                    // less.
                    fragment.countDownTimer = PendingCountdownTimer(
                        (1000L * it.expiredDate) - System.currentTimeMillis(),
                        fragment
                    ).start()
                }
            }
        } else {
            // A failed result with no error message shows nothing beyond hiding the loader.
            result.errorMessage?.let {
                fragment.runIfAttached {
                    val context = fragment.requireHostContext()
                    ToastHelper.showToast(context, it, 102)
                }
            }
        }
    }

}
