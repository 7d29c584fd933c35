package id.co.alrozo.ui.main.account.verify_phone_number;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import g4.c_2;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;
import id.co.alrozo.ui.customs.swiperefresh.CustomSwipeRefreshLayout;

/**
 * Binds the fields and click targets of AccountVerifyPhone. Each message names the field and
 * method its ID belongs to.
 */
public class AccountVerifyPhone_ViewBinding extends BaseActivity_ViewBinding {
    public AccountVerifyPhone_ViewBinding(AccountVerifyPhone target, View rootView) {
        super(target, rootView);
        target.primaryPhoneTxt = c_2.a(c_2.b(rootView, R.id.tvPrimaryPhone, "field 'primaryPhoneTxt'"), R.id.tvPrimaryPhone, "field 'primaryPhoneTxt'", TextView.class);

        target.rvWarning = c_2.a(c_2.b(rootView, R.id.rvVerifyPhoneWarning, "field 'rvWarning'"), R.id.rvVerifyPhoneWarning, "field 'rvWarning'", RecyclerView.class);

        // Click targets: btnConfirm runs confirmNumber, btnChange runs changeNumber and
        // ivArrowBack runs logout.
        View btnConfirm = c_2.b(rootView, R.id.btnConfirm, "field 'btnConfirm' and method 'confirmNumber'");

        LinearLayout confirmLayout = c_2.a(btnConfirm, R.id.btnConfirm, "field 'btnConfirm'", LinearLayout.class);

        btnConfirm.setOnClickListener(new ConfirmClickListener(target));

        View btnChange = c_2.b(rootView, R.id.btnChange, "field 'btnChange' and method 'changeNumber'");

        LinearLayout changeLayout = c_2.a(btnChange, R.id.btnChange, "field 'btnChange'", LinearLayout.class);

        btnChange.setOnClickListener(new ChangeClickListener(target));

        View ivArrowBack = c_2.b(rootView, R.id.ivArrowBack, "field 'ivArrowBack' and method 'logout'");

        ImageView arrowBackImage = c_2.a(ivArrowBack, R.id.ivArrowBack, "field 'ivArrowBack'", ImageView.class);

        ivArrowBack.setOnClickListener(new LogoutClickListener(target));

        // Must be assigned before onCreate sets the refresh listener, so ButterKnife.bind has to
        // come first there.
        target.swipeRefreshVerify = c_2.a(c_2.b(rootView, R.id.swipeRefreshVerify, "field 'swipeRefreshVerify'"), R.id.swipeRefreshVerify, "field 'swipeRefreshVerify'", CustomSwipeRefreshLayout.class);

    }
}
