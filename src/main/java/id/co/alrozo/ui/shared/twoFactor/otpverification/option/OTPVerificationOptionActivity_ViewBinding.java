/*
 * Connects the option activity to its layout: each required view is looked up by id, cast to the
 * type of the matching public field and stored in that field. The clickable views get the small
 * forwarding listener classes, so taps on the back arrow, menu icon, other-method link, SMS row,
 * lost-phone button and missed-call row call the matching activity handlers. The superclass
 * constructor runs first, with the same target and source.
 */
package id.co.alrozo.ui.shared.twoFactor.otpverification.option;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import binding.ViewBinder;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

public class OTPVerificationOptionActivity_ViewBinding extends BaseActivity_ViewBinding {
    public OTPVerificationOptionActivity_ViewBinding(OTPVerificationOptionActivity target, View source) {
        // The base binding gets the same target and root view before any field of this activity is
        // set.
        super(target, source);

        // The description string names the field and, where there is one, the click method,
        // together with the view id passed alongside it.
        target.toolbar = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The local variable is reused for each clickable view, so the listener goes on the same
        // view instance that was stored in the field.
        View view;
        view = ViewBinder.findRequiredView(source, R.id.ivArrowBack, "field 'ivArrowBack' and method 'onArrowBackClick'");
        target.ivArrowBack = ViewBinder.castView(view, R.id.ivArrowBack, "field 'ivArrowBack'", ImageView.class);
        view.setOnClickListener(new ArrowBackClickListener(target));
        target.tvToolbarTitle = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'"), R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
        view = ViewBinder.findRequiredView(source, R.id.ivMenu, "field 'ivMenu' and method 'onMenuClicked'");
        target.ivMenu = ViewBinder.castView(view, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
        view.setOnClickListener(new MenuClickListener(target));
        target.tvDescription = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'"), R.id.tvDescription, "field 'tvDescription'", TextView.class);
        view = ViewBinder.findRequiredView(source, R.id.tvOtherMethod, "field 'tvOtherMethod' and method 'onShowOtherMethod'");
        target.tvOtherMethod = ViewBinder.castView(view, R.id.tvOtherMethod, "field 'tvOtherMethod'", TextView.class);
        view.setOnClickListener(new OtherMethodClickListener(target));
        view = ViewBinder.findRequiredView(source, R.id.llSMS, "field 'llSMS' and method 'onSMSClick'");
        target.llSMS = ViewBinder.castView(view, R.id.llSMS, "field 'llSMS'", LinearLayout.class);
        view.setOnClickListener(new SmsClickListener(target));
        target.tvWarning = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.tvWarning, "field 'tvWarning'"), R.id.tvWarning, "field 'tvWarning'", TextView.class);
        view = ViewBinder.findRequiredView(source, R.id.btLostPhoneNumber, "field 'btLostPhoneNumber' and method 'onLostPhoneNumberClick'");
        target.btLostPhoneNumber = ViewBinder.castView(view, R.id.btLostPhoneNumber, "field 'btLostPhoneNumber'", TextView.class);
        view.setOnClickListener(new LostPhoneClickListener(target));
        // The missed-call row has no field in the activity, so it is only looked up to get its
        // click listener, and the activity has no other way to reach it.
        view = ViewBinder.findRequiredView(source, R.id.llMissedCall, "method 'onMissedCallClick'");
        view.setOnClickListener(new MissedCallClickListener(target));
    }
}
