/*
 * Forwards a click, received through the ButterKnifeClickListener base, to the support screen's
 * helpCenter method, which opens the configured help page.
 */
package id.co.alrozo.ui.main.account.support;

import binding.ButterKnifeClickListener;

public final class HelpCenterClickListener extends ButterKnifeClickListener {
  public final SupportActivity target;

  public HelpCenterClickListener(SupportActivity supportActivity) {
    this.target = supportActivity;
  }

  @Override
  public final void doClick() {
    this.target.helpCenter();
  }
}
