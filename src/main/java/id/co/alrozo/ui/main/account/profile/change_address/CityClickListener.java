/*
 * Forwards a debounced click on the city view to ChangeAddressActiviy.onCityClick, which opens the
 * city list once a province is chosen.
 */
package id.co.alrozo.ui.main.account.profile.change_address;

import butterknife.internal.DebouncingOnClickListener;

public final class CityClickListener extends DebouncingOnClickListener {
  public final ChangeAddressActiviy target;

  public CityClickListener(ChangeAddressActiviy target) {
    this.target = target;
  }

  @Override
  public final void doClick(android.view.View v) {
    target.onCityClick();
  }
}
