package id.co.alrozo.ui.main.account.verify_phone_number.change_phone_number;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import g4.c_2;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

/**
 * Attaches the two click targets; phoneInput is not bound here but found in onCreate.
 */
public class AccountChangePhone_ViewBinding extends BaseActivity_ViewBinding {
    public AccountChangePhone_ViewBinding(AccountChangePhone target, View rootView) {
        super(target, rootView);
        // btnChangePhone runs changePhoneNumber; ivArrowBack runs onbackToolbar, which returns to
        // the verify screen.
        View btnChangePhone = c_2.b(rootView, R.id.btnChangePhone, "field 'btnChangePhone' and method 'changePhoneNumber'");

        Button changePhoneButton = c_2.a(btnChangePhone, R.id.btnChangePhone, "field 'btnChangePhone'", Button.class);

        btnChangePhone.setOnClickListener(new ChangePhoneClickListener(target));

        View ivArrowBack = c_2.b(rootView, R.id.ivArrowBack, "field 'toolbarBackArrow' and method 'onbackToolbar'");

        ImageView toolbarBackArrow = c_2.a(ivArrowBack, R.id.ivArrowBack, "field 'toolbarBackArrow'", ImageView.class);

        ivArrowBack.setOnClickListener(new BackClickListener(target));

    }
}
