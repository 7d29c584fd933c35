/*
 * Binds views of the LostGAuthActivity layout onto the activity. It looks up the email field, the
 * two-factor input and the lost-phone button by id, casts each to its widget type and stores it on
 * the activity. It then routes taps on the lost-phone and continue buttons to the activity's click
 * handlers. The superclass constructor runs first, so the base bindings are in place before these.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.viewbinding.ButterKnifeClickListener;
import app.viewbinding.ViewBinder;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;
import id.co.alrozo.ui.shared.twoFactor.wd_field.TwoFactorField;

public class LostGAuthActivity_ViewBinding extends BaseActivity_ViewBinding {
    public LostGAuthActivity_ViewBinding(LostGAuthActivity lostGAuthActivity, View view) {
        super(lostGAuthActivity, view);
        lostGAuthActivity.etEmail = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.etEmail, "field 'etEmail'"), R.id.etEmail, "field 'etEmail'", EditText.class);
        lostGAuthActivity.twoFactorField = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.twoFactorField, "field 'twoFactorField'"), R.id.twoFactorField, "field 'twoFactorField'", TwoFactorField.class);
        // One lookup serves both the stored field and the click listener, which is why its
        // description names both the field and the method.
        View lostPhoneNumberView = ViewBinder.findRequiredView(view, R.id.btLostPhoneNumber, "field 'btLostPhoneNumber' and method 'onLostPhoneNumberClick'");
        lostGAuthActivity.btLostPhoneNumber = ViewBinder.castView(lostPhoneNumberView, R.id.btLostPhoneNumber, "field 'btLostPhoneNumber'", Button.class);
        lostPhoneNumberView.setOnClickListener(new ButterKnifeClickListener() {
            @Override
            public final void onClick() {
                lostGAuthActivity.onLostPhoneNumberClick();
            }
        });
        // The continue button only gets a listener and is not stored on the activity.
        ViewBinder.findRequiredView(view, R.id.btContinue, "method 'onContinueClick'").setOnClickListener(new ButterKnifeClickListener() {
            @Override
            public final void onClick() {
                lostGAuthActivity.onContinueClick();
            }
        });
    }
}
