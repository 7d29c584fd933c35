/*
 * Forwards a debounced click on the save button to ChangeAddressActiviy.changeAddress, which
 * checks the form and sends the request.
 */
package id.co.alrozo.ui.main.account.profile.change_address;

import butterknife.internal.DebouncingOnClickListener;

public final class SaveClickListener extends DebouncingOnClickListener {
  public final ChangeAddressActiviy p;

  public SaveClickListener(ChangeAddressActiviy p) {
    this.p = p;
  }

  @Override
  public final void doClick(android.view.View v) {
    p.changeAddress();
  }
}
