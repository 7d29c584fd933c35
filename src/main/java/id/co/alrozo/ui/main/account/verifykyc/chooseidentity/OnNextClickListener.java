/*
 * Passes clicks on the next button to the fragment's onNextClick, and the debouncing base drops
 * clicks that come in right after another.
 */
package id.co.alrozo.ui.main.account.verifykyc.chooseidentity;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class OnNextClickListener extends DebouncingOnClickListener {
  public final ChooseIdentityFragment target;

  public OnNextClickListener(ChooseIdentityFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View v) {
    target.onNextClick();
  }
}
