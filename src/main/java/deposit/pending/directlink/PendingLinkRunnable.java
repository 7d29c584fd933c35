/*
 * Re-requests the payment status for the fragment's payment URL each time it runs, then queues the
 * fragment's timeout runnable on the fragment's handler after the fragment's timeout delay. It
 * reads the URL, view model, handler and delay from the fragment, so they must be ready before it
 * runs.
 */
package deposit.pending.directlink;

import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.direct_link.DepositPendingLinkFragment;
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.direct_link.DepositPendingLinkFragment.TimeoutRunnable;

import app.main2.ViewModelResult;

import kotlin.jvm.internal.Intrinsics;

public final class PendingLinkRunnable implements Runnable {
   public final DepositPendingLinkFragment fragment;
   public final TimeoutRunnable timeoutRunnable;

   public PendingLinkRunnable(DepositPendingLinkFragment fragment, TimeoutRunnable timeoutRunnable) {
      this.fragment = fragment;
      this.timeoutRunnable = timeoutRunnable;
   }

   // Resets the status, asks for the payment status again and schedules the next check.
   @Override
   public final void run() {
      DepositPendingLinkFragment fragment = this.fragment;
      Runnable timeoutRunnable = this.timeoutRunnable;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(timeoutRunnable, "this$1");
      String paymentUrl = fragment.getPaymentUrl();
      // With no payment URL the status is not reset, no request is made and the timeout runnable
      // is not posted again.
      if (paymentUrl != null) {
         DepositPendingViewModel viewModel = (DepositPendingViewModel)fragment.getDepositViewModel();
         // postValue hands the update to the main thread, and the empty result with false clears
         // the previous status before the new request.
         viewModel.getMutableStatus().postValue(new ViewModelResult<>(null, null, null, false));
         viewModel.getRepository().onItemSubtitleChanged(new DepositCallback(viewModel), paymentUrl);
         // The delay is counted from when the request is sent, not from when its reply arrives.
         fragment.getHandler().postDelayed(timeoutRunnable, fragment.getTimeoutMillis());
      }

   }
}
