/*
 * Binds a ChooseIdentityFragment to its inflated view by setting rgIdentityCard and sending
 * buttonNext clicks to onNextClick.
 */
package id.co.alrozo.ui.main.account.verifykyc.chooseidentity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import id.co.alrozo.R;

public class ChooseIdentityFragment_ViewBinding implements Unbinder {
  public ChooseIdentityFragment_ViewBinding(ChooseIdentityFragment target, View source) {

    // Throws if the layout has no rgIdentityCard or if that view is not a RadioGroup.
    target.rgIdentityCard = Utils.castView(Utils.findRequiredView(source, R.id.rgIdentityCard, "field 'rgIdentityCard'"), R.id.rgIdentityCard, "field 'rgIdentityCard'", RadioGroup.class);

    View view;
    view = Utils.findRequiredView(source, R.id.buttonNext, "method 'onNextClick'");
    view.setOnClickListener(new OnNextClickListener(target));
  }

  /**
   * Does nothing, so the field and the click listener stay set.
   */
  @Override public void unbind() {
  }
}
