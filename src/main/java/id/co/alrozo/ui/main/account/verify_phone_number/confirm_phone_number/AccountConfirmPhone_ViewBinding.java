/*
 * Binds the confirm-phone activity's views from the inflated layout and routes the resend button
 * and the back arrow to its methods through small click-listener classes. super binds the base
 * activity's views first. Each lookup passes a description naming the field or method the view
 * serves.
 */
package id.co.alrozo.ui.main.account.verify_phone_number.confirm_phone_number;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import binding.ViewBinder;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.pin.AuthPinView;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

public class AccountConfirmPhone_ViewBinding extends BaseActivity_ViewBinding {

    public AccountConfirmPhone_ViewBinding(AccountConfirmPhone target, View source) {
        super(target, source);

        target.tvDesc = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.smsDesc, "field 'tvDesc'"),
                R.id.smsDesc, "field 'tvDesc'", TextView.class);
        target.tvCounter = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.tvCounter, "field 'tvCounter'"),
                        R.id.tvCounter, "field 'tvCounter'", TextView.class);
        // The resend button is looked up once and serves both as the btnRequestSMS field and as
        // the click source for requestSmsPin.
        View requestSmsView = ViewBinder.findRequiredView(source, R.id.btnRequestSms, "field 'btnRequestSMS' and method 'requestSmsPin'");
        target.btnRequestSMS = ViewBinder.castView(requestSmsView,
                        R.id.btnRequestSms, "field 'btnRequestSMS'", Button.class);
        requestSmsView.setOnClickListener(new RequestSmsClickListener(target));
        target.pinView = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.firstPinView, "field 'pinView'"), R.id.firstPinView,
                        "field 'pinView'", AuthPinView.class);

        // The back arrow only gets a listener, which calls onBackToolbarPressed.
        final View view = ViewBinder.findRequiredView(source, R.id.ivArrowBack, "field 'backArrow' and method 'onBackToolbarPressed'");
        // the back arrow type is checked but not stored on the activity
        ViewBinder.castView(view, R.id.ivArrowBack, "field 'backArrow'", ImageView.class);
        view.setOnClickListener(new BackToolbarClickListener(target));
    }
}
