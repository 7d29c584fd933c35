/*
 * Forwards a click, received through the ButterKnifeClickListener base, to the support screen's
 * backAction, which closes that screen.
 */
package id.co.alrozo.ui.main.account.support;

import binding.ButterKnifeClickListener;

public final class BackClickListener extends ButterKnifeClickListener {
  public final SupportActivity target;

  public BackClickListener(SupportActivity supportActivity) {
    this.target = supportActivity;
  }

  @Override
  public final void doClick() {
    this.target.backAction();
  }
}
