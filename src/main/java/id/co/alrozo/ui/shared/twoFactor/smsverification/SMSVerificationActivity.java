/*
 * Screen that shows where an SMS code was sent and lets the user request a new one or check the
 * typed PIN. onCreate binds views, creates the presenter, points its view back at this activity
 * and fills the info text from the masked phone number. The click handlers, wired by the generated
 * view binding, depend on that setup having run. Sending goes through the presenter's ApiClient,
 * and results come back through showMessage or showError as short toasts.
 */
package id.co.alrozo.ui.shared.twoFactor.smsverification;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.api3.ApiClient;
import app.api3.SendPinRequest;

import app.dialog3.AppHelper;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity;

import sms.SendSmsCallback;
import sms.SmsVerificationPresenter;
import sms.SmsVerificationView;

import androidx.core.content.ContextCompat;

public class SMSVerificationActivity extends BaseActivity implements SmsVerificationView {

    @BindView(R.id.tvSMSVerificationInfo)
    public TextView tvSMSVerificationInfo;

    @BindView(R.id.etSMSPin)
    public EditText etSMSPin;

    /**
     * Read from the intent on every creation.
     */
    public String phoneNumber;
    public SmsVerificationPresenter presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_verification);
        // Must run after setContentView and before the info text is set, since it fills the
        // @BindView fields from the inflated layout.
        ButterKnife.bind(this);
        this.presenter = new SmsVerificationPresenter(this);
        this.presenter.view = this;
        this.phoneNumber = getIntent().getStringExtra("KEY_NAME_PHONE");
        this.tvSMSVerificationInfo.setText(
            getString(R.string.sms_verification_sent_info,
                AppHelper.maskPhoneNumber(this.phoneNumber)
            )
        );
    }

    @OnClick(R.id.btSendSMS)
    public void onSendSMSClick() {
        SmsVerificationPresenter presenter = this.presenter;
        String phoneNumber = this.phoneNumber;
        // Shows loading through the presenter's view, which onCreate set to this activity.
        presenter.view.showLoading();
        ApiClient apiClient = presenter.apiClient;
        SendSmsCallback callback = new SendSmsCallback(presenter);
        // Requests a new SMS code; the callback reports the result back to the view
        apiClient.executor.execute(new SendPinRequest(apiClient, phoneNumber, "SMS_VERIFICATION", 0), callback);
    }

    @OnClick(R.id.btVerify)
    public void onVerifyClick() {
        // The normal background is restored first so an earlier invalid highlight clears on every
        // tap. An empty field then gets a 500 ms shake, the invalid background and a short toast.
        this.etSMSPin.setBackground(
            ContextCompat.getDrawable(this, R.drawable.bg_form_style_2)
        );
        if (TextUtils.isEmpty(this.etSMSPin.getText())) {
            YoYo.with(Techniques.Shake).duration(500).playOn(this.etSMSPin);
            this.etSMSPin.setBackground(
                ContextCompat.getDrawable(this, R.drawable.bg_form_style_2_invalid)
            );
            Toast.makeText(this, getString(R.string.form_invalid), 0).show();
        }
    }

    @OnClick(R.id.btLostYourPhone)
    public void onLostYourPhoneClick() {
    }

    @Override
    public final void showMessage(String message) {
        // A Toast duration of 0 is Toast.LENGTH_SHORT, and showError uses the same short toast.
        Toast.makeText(this, message, 0).show();
    }

    @Override
    public final void showError(String message) {
        Toast.makeText(this, message, 0).show();
    }
}
