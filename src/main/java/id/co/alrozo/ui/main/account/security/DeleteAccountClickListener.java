/*
 * Forwards a debounced click to SecurityActivity.onDeleteAccountClick, which starts the
 * account-deletion flow for a result.
 */
package id.co.alrozo.ui.main.account.security;

import butterknife.internal.DebouncingOnClickListener;

public final class DeleteAccountClickListener extends DebouncingOnClickListener {
  public final SecurityActivity p;

  public DeleteAccountClickListener(SecurityActivity p) {
    this.p = p;
  }

  @Override
  public final void doClick(android.view.View v) {
    p.onDeleteAccountClick();
  }
}
