/*
 * Forwards a click on the continue button to GoogleAuthStep2Activity.continueToNextStep, with
 * rapid repeat taps debounced by the ButterKnife base class.
 */
package id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_2;

import butterknife.internal.DebouncingOnClickListener;

public final class ContinueClickListener extends DebouncingOnClickListener {
  public final GoogleAuthStep2Activity activity;

  public ContinueClickListener(GoogleAuthStep2Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(android.view.View v) {
    activity.continueToNextStep();
  }
}
