/*
 * Forwards a debounced click to SecurityActivity.goToGAuthSettings, which either confirms turning
 * off the authenticator or starts its setup.
 */
package id.co.alrozo.ui.main.account.security;

import butterknife.internal.DebouncingOnClickListener;

public final class GAuthClickListener extends DebouncingOnClickListener {
  public final SecurityActivity p;

  public GAuthClickListener(SecurityActivity p) {
    this.p = p;
  }

  @Override
  public final void doClick(android.view.View v) {
    p.goToGAuthSettings();
  }
}
