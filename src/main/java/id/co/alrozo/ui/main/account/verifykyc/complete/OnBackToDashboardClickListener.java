package id.co.alrozo.ui.main.account.verifykyc.complete;

import g4.a_2;

/**
 * Forwards buttonBackToDashboard clicks to the activity's onBackToDashboardClick.
 */
public final class OnBackToDashboardClickListener extends a_2 {
  public final VerifyKycCompleteActivity target;

  public OnBackToDashboardClickListener(VerifyKycCompleteActivity target) {
    this.target = target;
  }

  @Override
  public final void a() {
    target.onBackToDashboardClick();
  }
}
