package id.co.alrozo.ui.main.account.verifykyc.chooseidentity;

import g4.a_2;

/**
 * Forwards buttonNext clicks to the fragment's onNextClick, holding the fragment meanwhile.
 */
public final class OnNextClickListener extends a_2 {
  public final ChooseIdentityFragment target;

  public OnNextClickListener(ChooseIdentityFragment target) {
    this.target = target;
  }

  @Override
  public final void a() {
    target.onNextClick();
  }
}
