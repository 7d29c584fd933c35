/*
 * Binds SecurityActivity's views to its fields and click handlers. Each id is required in the
 * layout, since findRequiredView fails with the given description when it is missing. Five views
 * get debouncing listeners: set PIN, authenticator, back arrow, delete account and change
 * password. Only llGAuth and tvActionGA are stored on the activity, and the other views are cast
 * and held in locals only.
 */
package id.co.alrozo.ui.main.account.security;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

public class SecurityActivity_ViewBinding extends BaseActivity_ViewBinding {
    public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
        super(target, source);

        View view;
        // The PIN row is cast to RelativeLayout to check its type, but only its listener is kept.
        view = Utils.findRequiredView(source, R.id.llSetPin, "field 'llSetPin' and method 'setPin'");
        RelativeLayout llSetPin = Utils.castView(view, R.id.llSetPin, "field 'llSetPin'", RelativeLayout.class);
        view.setOnClickListener(new SetPinClickListener(target));
        view = Utils.findRequiredView(source, R.id.llGAuth, "field 'llGAuth' and method 'goToGAuthSettings'");
        target.llGAuth = Utils.castView(view, R.id.llGAuth, "field 'llGAuth'", LinearLayout.class);
        view.setOnClickListener(new GAuthClickListener(target));
        view = Utils.findRequiredView(source, R.id.ivArrowBack, "field 'ivArrowBack' and method 'backAction'");
        ImageView ivArrowBack = Utils.castView(view, R.id.ivArrowBack, "field 'ivArrowBack'", ImageView.class);
        view.setOnClickListener(new BackClickListener(target));
        // tvSetPin is looked up and cast but never stored, so the layout must still contain this
        // id.
        TextView tvSetPin = Utils.castView(Utils.findRequiredView(source, R.id.tvSetPin, "field 'tvSetPin'"), R.id.tvSetPin, "field 'tvSetPin'", TextView.class);
        // tvActionGA is stored because onCreate changes its text when the session check is true.
        target.tvActionGA = Utils.castView(Utils.findRequiredView(source, R.id.tvActionGA, "field 'tvActionGA'"), R.id.tvActionGA, "field 'tvActionGA'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llDeleteAccount, "field 'llDeleteAccount' and method 'onDeleteAccountClick'");
        RelativeLayout llDeleteAccount = Utils.castView(view, R.id.llDeleteAccount, "field 'llDeleteAccount'", RelativeLayout.class);
        view.setOnClickListener(new DeleteAccountClickListener(target));
        view = Utils.findRequiredView(source, R.id.rlChangePassword, "field 'rlChangePassword' and method 'changePassword'");
        RelativeLayout rlChangePassword = Utils.castView(view, R.id.rlChangePassword, "field 'rlChangePassword'", RelativeLayout.class);
        view.setOnClickListener(new ChangePasswordClickListener(target));
        // tvChangePassword, like tvSetPin, is only checked for existence and type.
        TextView tvChangePassword = Utils.castView(Utils.findRequiredView(source, R.id.tvChangePassword, "field 'tvChangePassword'"), R.id.tvChangePassword, "field 'tvChangePassword'", TextView.class);
    }
}
