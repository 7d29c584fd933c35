/*
 * Forwards a debounced click on the province view to ChangeAddressActiviy.onProvinceClick, which
 * opens the province list for a result.
 */
package id.co.alrozo.ui.main.account.profile.change_address;

import butterknife.internal.DebouncingOnClickListener;

public final class ProvinceClickListener extends DebouncingOnClickListener {
  public final ChangeAddressActiviy target;

  public ProvinceClickListener(ChangeAddressActiviy target) {
    this.target = target;
  }

  @Override
  public final void doClick(android.view.View v) {
    target.onProvinceClick();
  }
}
