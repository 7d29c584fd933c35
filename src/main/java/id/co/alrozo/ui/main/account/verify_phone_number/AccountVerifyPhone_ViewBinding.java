/*
 * Connects the verification layout to AccountVerifyPhone. After the base binding runs, it finds
 * each required view by id, casts it to its expected type and assigns the text, list and
 * swipe-refresh fields. It then attaches debounced click listeners that call confirmNumber,
 * changeNumber and logout. A missing view or a wrong type fails here, and the error uses the
 * quoted field description.
 */
package id.co.alrozo.ui.main.account.verify_phone_number;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;
import id.co.alrozo.ui.customs.swiperefresh.CustomSwipeRefreshLayout;

public class AccountVerifyPhone_ViewBinding extends BaseActivity_ViewBinding {
    public AccountVerifyPhone_ViewBinding(AccountVerifyPhone target, View rootView) {
        super(target, rootView);
        target.primaryPhoneTxt = Utils.castView(Utils.findRequiredView(rootView, R.id.tvPrimaryPhone, "field 'primaryPhoneTxt'"), R.id.tvPrimaryPhone, "field 'primaryPhoneTxt'", TextView.class);

        target.rvWarning = Utils.castView(Utils.findRequiredView(rootView, R.id.rvVerifyPhoneWarning, "field 'rvWarning'"), R.id.rvVerifyPhoneWarning, "field 'rvWarning'", RecyclerView.class);

        View btnConfirm = Utils.findRequiredView(rootView, R.id.btnConfirm, "field 'btnConfirm' and method 'confirmNumber'");

        // The cast only checks that btnConfirm is a LinearLayout; the listener is attached to the
        // found view itself.
        LinearLayout confirmLayout = Utils.castView(btnConfirm, R.id.btnConfirm, "field 'btnConfirm'", LinearLayout.class);

        btnConfirm.setOnClickListener(new ConfirmClickListener(target));

        View btnChange = Utils.findRequiredView(rootView, R.id.btnChange, "field 'btnChange' and method 'changeNumber'");

        LinearLayout changeLayout = Utils.castView(btnChange, R.id.btnChange, "field 'btnChange'", LinearLayout.class);

        btnChange.setOnClickListener(new ChangeClickListener(target));

        View ivArrowBack = Utils.findRequiredView(rootView, R.id.ivArrowBack, "field 'ivArrowBack' and method 'logout'");

        ImageView arrowBackImage = Utils.castView(ivArrowBack, R.id.ivArrowBack, "field 'ivArrowBack'", ImageView.class);

        // The back arrow is wired to logout, not to plain navigation.
        ivArrowBack.setOnClickListener(new LogoutClickListener(target));

        target.swipeRefreshVerify = Utils.castView(Utils.findRequiredView(rootView, R.id.swipeRefreshVerify, "field 'swipeRefreshVerify'"), R.id.swipeRefreshVerify, "field 'swipeRefreshVerify'", CustomSwipeRefreshLayout.class);

    }
}
