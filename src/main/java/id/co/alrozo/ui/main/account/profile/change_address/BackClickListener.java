/*
 * Forwards a debounced click to ChangeAddressActiviy.onBackClick, which closes the screen;
 * ChangeAddressActiviy_ViewBinding attaches it to the back arrow.
 */
package id.co.alrozo.ui.main.account.profile.change_address;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
  public final ChangeAddressActiviy target;

  public BackClickListener(ChangeAddressActiviy target) {
    this.target = target;
  }

  @Override
  public final void doClick(android.view.View v) {
    target.onBackClick();
  }
}
