/*
 * Forwards a debounced click on the PIN row to SecurityActivity.setPin, which opens the PIN screen
 * by class name.
 */
package id.co.alrozo.ui.main.account.security;

import butterknife.internal.DebouncingOnClickListener;

public final class SetPinClickListener extends DebouncingOnClickListener {
  public final SecurityActivity p;

  public SetPinClickListener(SecurityActivity p) {
    this.p = p;
  }

  @Override
  public final void doClick(android.view.View v) {
    p.setPin();
  }
}
