/*
 * Runs the phone-confirmation screen. On creation it shows the number in bold, requests an SMS PIN
 * for it, starts a resend countdown, and watches the PIN field through PinTextWatcher.
 * ConfirmPhonePresenter is given this activity as its view and calls back into the show* methods
 * for PIN, SMS and verification errors and for success. PIN requests go through the presenter's
 * ApiClient executor with a ResendSmsCallback, on first creation and on each resend tap. Both back
 * paths start AccountVerifyPhone with the same number in the "phone" extra.
 */
package id.co.alrozo.ui.main.account.verify_phone_number.confirm_phone_number;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.p_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.api3.ApiClient;
import app.api3.SendPinRequest;
import app.analytics2.AnalyticsTracker;
import app.dialog3.AppHelper;
import confirmphone.ConfirmPhonePresenter;
import confirmphone.ConfirmPhoneView;
import confirmphone.CountdownTimer;
import confirmphone.PinTextWatcher;
import confirmphone.ResendSmsCallback;
import confirmphone.SuccessDialogListener;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.pin.AuthPinView;
import id.co.alrozo.ui.bases.BaseActivity;
import id.co.alrozo.ui.main.account.verify_phone_number.AccountVerifyPhone;

import analytics.params.CodeSelectParams;
import analytics.params.RequestValues;

public class AccountConfirmPhone extends BaseActivity implements ConfirmPhoneView {

    /**
     * Created in onCreate with this activity and then given this activity as its view; the SMS
     * requests use its apiClient and report back to it through ResendSmsCallback.
     */
    public ConfirmPhonePresenter presenter;

    @BindView(R.id.btnRequestSms) public Button btnRequestSMS;
    @BindView(R.id.smsDesc) public TextView tvDesc;
    @BindView(R.id.tvCounter) public TextView tvCounter;
    @BindView(R.id.firstPinView) public AuthPinView pinView;

    /**
     * Set to this activity in onCreate and used as the Context for toasts, resources and the
     * presenter.
     */
    public AccountConfirmPhone context;
    /**
     * Raw number from the "phone" intent extra, shown as typed and passed back unchanged on back
     * navigation; only the SMS requests use a stripped copy.
     */
    public String phoneNumber;
    public AppHelper dialogHelper;

    /**
     * Clears the entered PIN so it can be typed again and records state 0 through the shared
     * AppHelper; the toast appears only for a non-empty message, so a null or empty error just
     * resets the field.
     */
    @Override public void showPinError(String error) {
        pinView.setText("");

        dialogHelper.saveConfirmPhoneState(0, context);

        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override public void showSmsError(String error) {
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override public void showVerifyError(String error) {
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override public void showSuccessDialog() {

        // Sends the confirm-phone analytics event with code 1 before the success dialog opens;
        // SuccessDialogListener receives the dialog's button action.
        new AnalyticsTracker.Builder(this,
                "ma_signup_confirm_phone",
                new RequestValues<>(new CodeSelectParams(1), null), null).send();

        // set callback success page
        this.helper.showInfoDialog(AppHelper.resolveThemeAttr(R.attr.iconPopupSuccess, this),
                getString(R.string.confirm_phone_dialog_success),
                getString(R.string.confirm_phone_dialog_success_content),
                getString(R.string.confirm_phone_dialog_success_content_btn),
                new SuccessDialogListener(this));
    }

    /**
     * super is not called, so this activity is not finished here; the verify screen is started on
     * top of it with the number in the "phone" extra.
     */
    @Override public void onBackPressed() {

        Intent intent = new Intent(this, AccountVerifyPhone.class);
        intent.putExtra("phone", phoneNumber);
        startActivity(intent);
    }

    /**
     * Same navigation as the system back button, wired to the toolbar arrow.
     */
    @OnClick(R.id.ivArrowBack) public void onBackToolbarPressed() {

        Intent intent = new Intent(this, AccountVerifyPhone.class);
        intent.putExtra("phone", phoneNumber);
        startActivity(intent);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_confirm_phone);
        ButterKnife.bind(this);

        phoneNumber = getIntent().getStringExtra("phone");
        context = this;
        dialogHelper = AppHelper.INSTANCE;
        // The view is assigned right after construction, before the SMS request further down can
        // call back into this activity.
        presenter = new ConfirmPhonePresenter(context);
        presenter.view = this;

        // The first SMS is sent only on first creation, so recreating the activity sends no
        // second SMS.
        {
            String text1 = context.getResources().getString(R.string.confirm_phone_text1);
            String text2 = context.getResources().getString(R.string.confirm_phone_text2);

            String desc = new StringBuilder(text1).append(" ").append(phoneNumber).append(" ").append(text2).toString();
            SpannableString spannableString = new SpannableString(desc);

            // indexOf returns the first occurrence, normally the number inserted right after text1
            // and a space. For example, with a 12-character text1 and a 10-character number, start
            // is 13 and end is 23, so only the number is bold and 1.1x size.
            int start = desc.indexOf(phoneNumber);
            int end = desc.indexOf(phoneNumber) + phoneNumber.length();

            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.1f), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvDesc.setText(spannableString);

            // request pin via sms when view is created
            String phone = phoneNumber;
            // strip formatting characters from the phone number
            try {
                // Removes plus signs, hyphens and spaces, so "+1 555-0100" becomes "15550100"; any
                // exception is ignored and the number is sent as it stood.
                phone = phone.replace("+", "");
                phone = phone.replace("-", "");
                phone = phone.replace(" ", "");
            } catch (Exception e) {
            }
            ApiClient apiClient = presenter.apiClient;
            ResendSmsCallback callback = new ResendSmsCallback(presenter);
            if (savedInstanceState == null) {
                apiClient.executor.execute(new SendPinRequest(apiClient, phone, "ACCOUNT_CONFIRM_PHONE", 0), callback);
            }

            // The button is hidden and the countdown started on every creation, even when a
            // recreated activity sends no new SMS.
            btnRequestSMS.setVisibility(View.GONE);
            tvCounter.setVisibility(View.VISIBLE);
            new CountdownTimer(this).start();

            pinView.addTextChangedListener(new PinTextWatcher(this));
        }
    }

    /**
     * Resend path: same stripping and request as in onCreate but without the first-creation check,
     * then the button is hidden again while a new countdown runs.
     */
    @OnClick(R.id.btnRequestSms) public void requestSmsPin() {
        String phone = phoneNumber;
        // strip formatting characters from the phone number
        try {
            phone = phone.replace("+", "");
            phone = phone.replace("-", "");
            phone = phone.replace(" ", "");
        } catch (Exception e) {
        }
        ApiClient apiClient = presenter.apiClient;
        ResendSmsCallback callback = new ResendSmsCallback(presenter);
        apiClient.executor.execute(new SendPinRequest(apiClient, phone, "ACCOUNT_CONFIRM_PHONE", 0), callback);

        // Update UI
        btnRequestSMS.setVisibility(View.GONE);
        tvCounter.setVisibility(View.VISIBLE);
        new CountdownTimer(this).start();
    }
}
