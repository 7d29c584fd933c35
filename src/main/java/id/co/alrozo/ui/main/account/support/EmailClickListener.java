/*
 * Forwards a click, received through the ButterKnifeClickListener base, to the support screen's
 * email method, which opens a mail chooser.
 */
package id.co.alrozo.ui.main.account.support;

import binding.ButterKnifeClickListener;

public final class EmailClickListener extends ButterKnifeClickListener {
  public final SupportActivity target;

  public EmailClickListener(SupportActivity supportActivity) {
    this.target = supportActivity;
  }

  @Override
  public final void doClick() {
    this.target.email();
  }
}
