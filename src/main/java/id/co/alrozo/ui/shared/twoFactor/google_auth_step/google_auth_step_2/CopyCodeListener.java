/*
 * Routes a click on the copy-code view to GoogleAuthStep2Activity.copyCode, with rapid repeat taps
 * debounced by the ButterKnife base class.
 */
package id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_2;

import butterknife.internal.DebouncingOnClickListener;

public final class CopyCodeListener extends DebouncingOnClickListener {
  public final GoogleAuthStep2Activity activity;

  public CopyCodeListener(GoogleAuthStep2Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(android.view.View v) {
    activity.copyCode();
  }
}
