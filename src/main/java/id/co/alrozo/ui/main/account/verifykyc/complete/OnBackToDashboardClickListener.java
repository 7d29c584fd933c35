/*
 * Passes clicks on the dashboard button to VerifyKycCompleteActivity.onBackToDashboardClick, and
 * the debouncing base drops clicks that arrive close together.
 */
package id.co.alrozo.ui.main.account.verifykyc.complete;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class OnBackToDashboardClickListener extends DebouncingOnClickListener {
  public final VerifyKycCompleteActivity target;

  public OnBackToDashboardClickListener(VerifyKycCompleteActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View v) {
    target.onBackToDashboardClick();
  }
}
