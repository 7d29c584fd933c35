/*
 * Forwards a debounced click on the back arrow to SecurityActivity.backAction, which closes the
 * security screen.
 */
package id.co.alrozo.ui.main.account.security;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
  public final SecurityActivity p;

  public BackClickListener(SecurityActivity p) {
    this.p = p;
  }

  @Override
  public final void doClick(android.view.View v) {
    p.backAction();
  }
}
