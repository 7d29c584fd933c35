/*
 * Binds the change-number layout for AccountChangePhone. After the base binding, it finds the
 * submit button and the back arrow, checks their types and attaches debounced listeners that call
 * changePhoneNumber and onbackToolbar. No fields are assigned, because the input field is looked
 * up separately in onCreate.
 */
package id.co.alrozo.ui.main.account.verify_phone_number.change_phone_number;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.Utils;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

public class AccountChangePhone_ViewBinding extends BaseActivity_ViewBinding {
    public AccountChangePhone_ViewBinding(AccountChangePhone target, View rootView) {
        super(target, rootView);
        View btnChangePhone = Utils.findRequiredView(rootView, R.id.btnChangePhone, "field 'btnChangePhone' and method 'changePhoneNumber'");

        Button changePhoneButton = Utils.castView(btnChangePhone, R.id.btnChangePhone, "field 'btnChangePhone'", Button.class);

        // The listener is debounced, so rapid repeat taps are dropped instead of each one sending
        // a change request.
        btnChangePhone.setOnClickListener(new ChangePhoneClickListener(target));

        View ivArrowBack = Utils.findRequiredView(rootView, R.id.ivArrowBack, "field 'toolbarBackArrow' and method 'onbackToolbar'");

        ImageView toolbarBackArrow = Utils.castView(ivArrowBack, R.id.ivArrowBack, "field 'toolbarBackArrow'", ImageView.class);

        ivArrowBack.setOnClickListener(new BackClickListener(target));

    }
}
