/*
 * Binds the unlock layout's four views into the activity's fields: each one is looked up by id,
 * checked and cast to its type through ViewBinder, then assigned. These fields have to be set
 * before onCreate configures the toolbar, buttons and two-factor field right after
 * ButterKnife.bind.
 */
package id.co.alrozo.ui.main.account.unlock;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import binding.ViewBinder;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;
import id.co.alrozo.ui.shared.twoFactor.wd_field.TwoFactorField;

public class UnlockAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  public UnlockAccountActivity_ViewBinding(UnlockAccountActivity unlockAccountActivity, View view) {
    // The base binding runs first, binding base-class views before these fields.
    super(unlockAccountActivity, view);
    View toolbarView = ViewBinder.b(view,  R.id.toolbar, "field 'toolbar'");
    unlockAccountActivity.toolbar = (Toolbar) ViewBinder.a(toolbarView, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View unlockButtonView = ViewBinder.b(view, R.id.buttonUnlockAccount, "field 'buttonUnlockAccount'");
    unlockAccountActivity.buttonUnlockAccount = (Button)ViewBinder.a(unlockButtonView, R.id.buttonUnlockAccount, "field 'buttonUnlockAccount'", Button.class);
    View lostPhoneButtonView = ViewBinder.b(view, R.id.buttonLostYourPhone, "field 'buttonLostYourPhone'");
    unlockAccountActivity.buttonLostYourPhone = (Button)ViewBinder.a(lostPhoneButtonView, R.id.buttonLostYourPhone, "field 'buttonLostYourPhone'", Button.class);
    View twoFactorFieldView = ViewBinder.b(view, R.id.etTwoFactorField, "field 'etTwoFactorField'");
    unlockAccountActivity.etTwoFactorField = (TwoFactorField)ViewBinder.a(twoFactorFieldView, R.id.etTwoFactorField, "field 'etTwoFactorField'", TwoFactorField.class);
  }
}
