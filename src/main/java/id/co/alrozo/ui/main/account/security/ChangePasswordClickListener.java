/*
 * Forwards a debounced click to SecurityActivity.changePassword, which loads a section before
 * opening the password screen.
 */
package id.co.alrozo.ui.main.account.security;

import butterknife.internal.DebouncingOnClickListener;

public final class ChangePasswordClickListener extends DebouncingOnClickListener {
  public final SecurityActivity p;

  public ChangePasswordClickListener(SecurityActivity p) {
    this.p = p;
  }

  @Override
  public final void doClick(android.view.View v) {
    p.changePassword();
  }
}
