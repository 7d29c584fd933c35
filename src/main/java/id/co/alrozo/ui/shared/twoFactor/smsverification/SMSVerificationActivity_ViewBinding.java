/*
 * ButterKnife binding for SMSVerificationActivity. It finds each required view in source by id,
 * casts the info text and PIN field into the target's fields, and attaches to each of three
 * buttons a debounced listener that calls the matching activity handler. findRequiredView throws
 * when an id is missing from the layout, and the quoted names label the field or method in that
 * error.
 */
package id.co.alrozo.ui.shared.twoFactor.smsverification;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

public class SMSVerificationActivity_ViewBinding extends BaseActivity_ViewBinding {

    public SMSVerificationActivity_ViewBinding(final SMSVerificationActivity target, View source) {
        super(target, source);
        target.tvSMSVerificationInfo = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tvSMSVerificationInfo, "field 'tvSMSVerificationInfo'"),
                R.id.tvSMSVerificationInfo, "field 'tvSMSVerificationInfo'", TextView.class);
        target.etSMSPin = (EditText) Utils.castView(Utils.findRequiredView(source, R.id.etSMSPin, "field 'etSMSPin'"), R.id.etSMSPin, "field 'etSMSPin'", EditText.class);
        View sendSmsButton = Utils.findRequiredView(source, R.id.btSendSMS, "method 'onSendSMSClick'");
        sendSmsButton.setOnClickListener(new SendSMSClickListener(target));
        View verifyButton = Utils.findRequiredView(source, R.id.btVerify, "method 'onVerifyClick'");
        verifyButton.setOnClickListener(new VerifyClickListener(target));
        View lostPhoneButton = Utils.findRequiredView(source, R.id.btLostYourPhone, "method 'onLostYourPhoneClick'");
        lostPhoneButton.setOnClickListener(new LostPhoneClickListener(target));
    }
}
