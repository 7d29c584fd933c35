/*
 * Drives the screen where the user enters a one-time code sent either by SMS (otpType 1) or by
 * call (any other otpType). onCreate reads the launching extras and shows one of the two inputs.
 * EventBus delivers two kinds of events while the activity is registered, from onStart until
 * onDestroy: TextHolder fills in a code and submits it, and TimestampFlag updates the resend
 * countdown. submitCode either enqueues a verify or enable-GAuth request, with callbacks built
 * around the presenter whose view is this activity, or hands the code back as the activity result.
 * Resend requests restart the countdown in the shared VerificationCodeState through onOtpSent.
 */
package id.co.alrozo.ui.shared.twoFactor.otpverification;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.feature.GeneralUseCase;

import app.analytics2.AnalyticsTracker;

import app.api3.ApiClient;
import api.EnableGauthCallRequest;
import api.EnableGauthSmsRequest;
import api.GauthOtpResendRequest;
import api.LoginOtpResendRequest;
import api.VerifyOtpRequest;

import app.network.RetryListener;

import app.network3.RetryManager;

import events.LoginEvent;

import app.dialog.info.TextHolder;
import app.dialog.info.TimestampFlag;

import otp.CancelDialogListener;
import otp.EnableGauthCallCallback;
import otp.EnableGauthSmsCallback;
import otp.OTPVerificationPresenter;
import otp.OTPVerificationView;
import otp.ResendGAuthCallback;
import otp.ResendLoginCallback;
import id.co.alrozo.ui.shared.twoFactor.otpverification.VerificationTextWatcher;
import otp.VerifyCitcallCallback;
import id.co.alrozo.ui.shared.twoFactor.otpverification.VerifyClickListener;
import otp.VerifySmsCallback;

import analytics.params.MixedEventParam;
import analytics.params.NotificationParam;
import analytics.params.RequestValues;

import session.SessionManager;

import telephony.ITelephony;

import app.dialog3.AppHelper;

import app.verification2.VerificationCodeState;

import app.text.FragmentViewModels;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity;
import id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_result.GoogleAuthStepResultActivity;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OTPVerificationView, so the presenter's request callbacks report loading, success and
 * failure back through the overriding methods below.
 */
public class OTPVerificationActivity extends BaseActivity implements OTPVerificationView {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.tvDescription)
    public TextView tvDescription;
    @BindView(R.id.llVerificationCodeCitCall)
    public LinearLayout llVerificationCodeCitCall;
    @BindView(R.id.tvCitCallPhone)
    public TextView tvCitCallPhone;
    @BindView(R.id.etVerificationCodeCitCall)
    public EditText etVerificationCodeCitCall;
    @BindView(R.id.etVerificationCodeSMS)
    public EditText etVerificationCodeSMS;
    @BindView(R.id.btVerify)
    public AppCompatButton btVerify;

    @BindView(R.id.llResendCode)
    public LinearLayout llResendCode;
    @BindView(R.id.tvPleaseWait)
    public TextView tvPleaseWait;
    @BindView(R.id.ivVerificationCitCall)
    public ImageView ivVerificationCitCall;

    /**
     * pin is read only when calledFrom is "VERIFY". secretKey starts empty, but onCreate always
     * overwrites it with the extra, which may be null.
     */
    public String pin, phoneNumber, secretKey = "";
    /**
     * 1 selects the SMS field and SMS requests, and any other value selects the call layout;
     * onOtpSent and submitCode's VERIFY branch test for 0 specifically.
     */
    public int otpType;
    /**
     * Falls back to "VERIFY" when the extra is absent. It picks the branch in submitCode,
     * onResendCodeClick and onBackPressed, and the analytics source label.
     */
    public String calledFrom;
    public OTPVerificationActivity activity;
    /**
     * Supplies the apiClient whose requestQueue carries every request sent from this class.
     */
    public OTPVerificationPresenter presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        ButterKnife.bind(this);

        activity = this;
        presenter = new OTPVerificationPresenter(this);
        // The view is set after construction because the request code here calls
        // presenter.view.showLoading() before enqueueing.
        presenter.view = this;

        // All field setup, listeners and extras reading happen on every creation, including after
        // the activity is recreated.
        {
            AppHelper.applyButtonTint(activity, btVerify, false);

            calledFrom = getIntent().getStringExtra("KEY_NAME_OTP_CALLED_FROM");
            if (calledFrom == null) {
                calledFrom = "VERIFY";
            }

            if (calledFrom.equals("VERIFY")) {
                pin = getIntent().getStringExtra("KEY_NAME_PIN");
            }

            phoneNumber = getIntent().getStringExtra("KEY_NAME_PHONE");
            getIntent().getStringExtra("KEY_NAME_EMAIL");
            secretKey = getIntent().getStringExtra("INTENT_SECRET_KEY_GAUTH");
            // A missing extra defaults to 1, so the SMS layout is the fallback.
            otpType = getIntent().getIntExtra("KEY_NAME_OTP_TYPE", 1);
            String citCallPhoneNumber = getIntent().getStringExtra("KEY_NAME_OTP_CITCALL_PHONE");
            SpannableString hintSpannable;
            if (otpType == 1) {
                String maskedPhoneNumber = AppHelper.maskPhoneNumber(phoneNumber);
                String phoneNumberDescription = getString(R.string.enter_verification_code_sms, maskedPhoneNumber);
                hintSpannable = new SpannableString(phoneNumberDescription);
                AppHelper.applyTypefaceSpan(this, R.font.fontfamily_bold, hintSpannable, maskedPhoneNumber);
                ivVerificationCitCall.setVisibility(View.GONE);
                llVerificationCodeCitCall.setVisibility(View.GONE);
                etVerificationCodeSMS.setVisibility(View.VISIBLE);
            } else {
                ivVerificationCitCall.setVisibility(View.VISIBLE);
                llVerificationCodeCitCall.setVisibility(View.VISIBLE);
                llVerificationCodeCitCall.setClipToOutline(true);
                etVerificationCodeSMS.setVisibility(View.GONE);
                tvCitCallPhone.setText(citCallPhoneNumber);
                // The hint is the call number followed by four X placeholders, so "123" is shown
                // as "123XXXX".
                String citCallPhoneNumberDescription = citCallPhoneNumber + "XXXX";
                hintSpannable = VerificationCodeState.buildVerificationHint(this, citCallPhoneNumberDescription, true);
                // Phone permissions are requested as soon as the call layout is shown, ahead of
                // the call that onMessageEvent(TextHolder) may need to end.
                AppHelper.requestPhoneStatePermissions(this);
            }
            tvDescription.setText(hintSpannable);

            // A recreation after the countdown has ended shows the resend link, as its last tick
            // did.
            boolean waiting = savedInstanceState == null || !VerificationCodeState.getInstance().canResend;
            llResendCode.setVisibility(waiting ? View.GONE : View.VISIBLE);
            tvPleaseWait.setVisibility(waiting ? View.VISIBLE : View.GONE);
            // This plain text is later replaced by the styled countdown text on each TimestampFlag
            // tick.
            tvPleaseWait.setText(getString(R.string.wait_to_resend, VerificationCodeState.getInstance().countdownSeconds));
            // A single watcher instance serves both inputs; only the input matching otpType is
            // visible.
            VerificationTextWatcher textChecker = new VerificationTextWatcher(this);
            etVerificationCodeCitCall.addTextChangedListener(textChecker);
            etVerificationCodeSMS.addTextChangedListener(textChecker);
            btVerify.setOnClickListener(new VerifyClickListener(this));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Registration starts in onStart and ends only here, so countdown ticks and codes still
        // arrive while the activity is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextHolder textHolder) {
        if (!TextUtils.isEmpty(textHolder.text)) {
            etVerificationCodeCitCall.setText(textHolder.text);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                // On API 28 and above, endCall is only attempted when ANSWER_PHONE_CALLS is
                // granted; without it the code is filled in but not submitted.
                if (telecomManager != null && ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.ANSWER_PHONE_CALLS)
                        == PackageManager.PERMISSION_GRANTED) {
                    boolean isOffHooked = telecomManager.endCall();
                    if (isOffHooked) {
                        submitCode();
                    }
                }
            } else {
                try {
                    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    // Below API 28 the hidden getITelephony method is looked up on the
                    // TelephonyManager's runtime class, made accessible, and its result is cast to
                    // the ITelephony interface.
                    Class c = Class.forName(tm.getClass().getName());
                    Method m = c.getDeclaredMethod("getITelephony");
                    m.setAccessible(true);
                    ITelephony telephonyService = (ITelephony) m.invoke(tm);
                    if (telephonyService != null && telephonyService.endCall()) {
                        submitCode();
                    }
                } catch (Exception e) {
                    // Any failure in the lookup or the call is absorbed here, which leaves the
                    // filled-in code waiting in the field.
                    e.getMessage();
                }
            }
        }
    }

    /**
     * Maps the source to an analytics label; for example, "LOSTGA" becomes "reset_gauth". Any
     * other source, including "VERIFY", leaves the label empty. Action names other than the two
     * handled cases send nothing.
     */
    public final void sendOtpRequest(String actionName, String source, String otpType) {
        String actionSource = "";
        switch (source){
            case "INTENT_ENABLE_GAUTH":
                actionSource = "enable_gauth";
                break;
            case "INTENT_DISABLE_GAUTH":
                actionSource = "disable_gauth";
                break;
            case "LOSTGA":
                actionSource = "reset_gauth";
                break;
            case "RECOVERY_ACCOUNT":
                actionSource = "recovery_account";
                break;
            case "DELETE_ACCOUNT":
                actionSource = "delete_account";
                break;
        }

        switch (actionName) {
            case "ma_2fa_user_request":
                // The request event carries FragmentViewModels.requestCount as a string. onOtpSent
                // increments that count before calling here, so the value includes the current
                // request.
                new AnalyticsTracker.Builder(activity,
                        "ma_2fa_user_request",
                        new RequestValues<>(new NotificationParam(
                                actionSource,
                                otpType,
                                String.valueOf(FragmentViewModels.requestCount),
                                0), null),
                        null)
                        .send();
                break;
            case "ma_2fa_user_submit":
                new AnalyticsTracker.Builder(activity,
                        "ma_2fa_user_submit",
                        new RequestValues<>(new MixedEventParam(
                                actionSource,
                                otpType,
                                0), null),
                        null)
                        .send();
                break;
        }
    }

    @OnClick(R.id.tvResendCode)
    public void onResendCodeClick() {
        if (otpType == 1) {
            if (calledFrom.equals("INTENT_ENABLE_GAUTH")){
                presenter.view.showLoading();
                ApiClient apiClient = presenter.apiClient;
                apiClient.requestQueue.enqueue(new GauthOtpResendRequest(apiClient, "enable_gauth", 0), new ResendGAuthCallback(presenter));
            }
            else if (calledFrom.equals("LOSTGA")){
                presenter.view.showLoading();
                ApiClient apiClient = presenter.apiClient;
                apiClient.requestQueue.enqueue(new GauthOtpResendRequest(apiClient, "reset_gauth", 0), new ResendGAuthCallback(presenter));
            }
            else {
                presenter.view.showLoading();
                ApiClient apiClient = presenter.apiClient;
                apiClient.requestQueue.enqueue(new LoginOtpResendRequest(apiClient, "login", 0), new ResendLoginCallback(presenter));
            }
        } else {
            if (calledFrom.equals("INTENT_ENABLE_GAUTH")){
                presenter.requestCitCall("enable_gauth");
            }
            else if (calledFrom.equals("LOSTGA")){
                presenter.requestCitCall("reset_gauth");
            }
            else {
                presenter.requestCitCall("");
            }
            // Permissions are requested again because a new incoming call is about to arrive.
            AppHelper.requestPhoneStatePermissions(this);
        }
    }

    @OnClick(R.id.ivArrowBack)
    public void onArrowBackClick() {
        onBackPressed();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The check is needed because onStart runs on every return to the foreground while
        // registration lasts until onDestroy, and EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onOtpSent(String message, String phoneNumber) {
        llResendCode.setVisibility(View.GONE);
        tvPleaseWait.setVisibility(View.VISIBLE);
        VerificationCodeState.getInstance().startCountdown();
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }

        if (otpType == 0) {
            String citCallNumber = phoneNumber;
            String citCallNumberDescription = citCallNumber + "XXXX";
            tvDescription.setText(getString(R.string.enter_verification_code_citcall, citCallNumberDescription));
            tvCitCallPhone.setText(citCallNumber);
            FragmentViewModels.requestCount++;
            sendOtpRequest("ma_2fa_user_request", calledFrom, "citcall");
        } else {
            String maskedPhoneNumber = AppHelper.maskPhoneNumber(this.phoneNumber);
            String phoneNumberDescription = getString(R.string.enter_verification_code_sms, maskedPhoneNumber);
            SpannableString hintSpannable = new SpannableString(phoneNumberDescription);
            AppHelper.applyTypefaceSpan(this, R.font.fontfamily_bold, hintSpannable, maskedPhoneNumber);
            tvDescription.setText(hintSpannable);
            FragmentViewModels.requestCount++;
            sendOtpRequest("ma_2fa_user_request", calledFrom, "sms");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TimestampFlag timestampFlag) {
        String timerValue = String.valueOf(timestampFlag.time);
        String pleaseWait = getString(R.string.wait_to_resend, timestampFlag.time);
        SpannableString pleaseWaitSpannable = new SpannableString(pleaseWait);
        AppHelper.applyTypefaceSpan(this, R.font.fontfamily_medium, pleaseWaitSpannable, timerValue);
        AppHelper.applyColorSpan(this, R.color.dark_blue_dark, pleaseWaitSpannable, timerValue);
        tvPleaseWait.setText(pleaseWaitSpannable);

        if (timestampFlag.enabled) {
            llResendCode.setVisibility(View.VISIBLE);
            tvPleaseWait.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResendFailed(String message) {
        llResendCode.setVisibility(View.VISIBLE);
        tvPleaseWait.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onRequestError(String message) {
        llResendCode.setVisibility(View.VISIBLE);
        tvPleaseWait.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the input that matches otpType and logs the submit event before branching on
     * calledFrom. Sources with no case here, such as "LOSTGA", only produce the analytics event.
     */
    public final void submitCode() {
        String code;
        if (otpType == 1) {
            code = etVerificationCodeSMS.getText().toString();
        } else {
            code = etVerificationCodeCitCall.getText().toString();
        }
        if (otpType == 1) {
            sendOtpRequest("ma_2fa_user_submit", calledFrom, "sms");
        } else {
            sendOtpRequest("ma_2fa_user_submit", calledFrom, "citcall");
        }
        switch (calledFrom) {
            case "VERIFY": {
                presenter.view.showLoading();
                if (otpType == 0) {
                    ApiClient apiClient = presenter.apiClient;
                    String token = SessionManager.getInstance().getToken();
                    // The call path passes 1 as VerifyOtpRequest's first argument and the SMS path
                    // passes 0. Both send the session token together with the pin taken from the
                    // extras.
                    apiClient.requestQueue.enqueue(new VerifyOtpRequest(1, apiClient, token, pin, code), new VerifyCitcallCallback(presenter));
                } else if (otpType == 1) {
                    ApiClient apiClient = presenter.apiClient;
                    String token = SessionManager.getInstance().getToken();
                    apiClient.requestQueue.enqueue(new VerifyOtpRequest(0, apiClient, token, pin, code), new VerifySmsCallback(presenter));
                }
                break;
            }

            case "RECOVERY_ACCOUNT":
            case "DELETE_ACCOUNT": {
                // The launching intent is reused as the result, so its original extras travel back
                // together with the code and the otpType label.
                Intent result = getIntent();
                result.putExtra("code", code);
                if (otpType == 1) {
                    result.putExtra("otpType", "sms_pin");
                } else {
                    result.putExtra("otpType", "call_pin");
                }
                setResult(RESULT_OK, result);
                finish();
                break;
            }

            case "INTENT_ENABLE_GAUTH": {
                presenter.view.showLoading();
                ApiClient apiClient = presenter.apiClient;
                if (otpType == 1) {
                    // secretKey comes from the INTENT_SECRET_KEY_GAUTH extra, and otpType is
                    // passed through unchanged to either request.
                    apiClient.requestQueue.enqueue(new EnableGauthSmsRequest(apiClient, secretKey, code, otpType), new EnableGauthSmsCallback(presenter));
                } else {
                    apiClient.requestQueue.enqueue(new EnableGauthCallRequest(apiClient, secretKey, code, otpType), new EnableGauthCallCallback(presenter));
                }
                break;
            }
        }
    }

    @Override
    public final void onVerificationFailed(String message) {
        etVerificationCodeCitCall.setText("");
        etVerificationCodeSMS.setText("");
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onLoginSuccess() {
        GeneralUseCase.syncByAccess(this, GeneralUseCase.AccessLevel.LOGGED_IN);
        String loginType = otpType == 0 ? "citcall" : "sms";
        HashMap<String, String> params = new HashMap<>();
        params.put("ma_login_success-type", loginType);

        if (RetryManager.sInstance == null) {
            // Creates the singleton when absent so that clientHolder is non-null for the lookup
            // below.
            RetryManager.sInstance = new RetryManager(8);
        }
        RetryManager clientHolder = RetryManager.sInstance;
        String userValue = AppHelper.getUserValue(this);
        RetryListener callback = clientHolder.retryCallback;
        if (callback != null) {
            callback.onRetry(userValue);
            RetryManager.sInstance = null;
        }
        EventBus.getDefault().post(new LoginEvent(6));

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void onGoogleAuthStepSuccess() {
        // Opens the GAuth result screen with the "ON" result and CLEAR_TOP, then marks the profile
        // flag; this activity does not call finish here.
        Intent intent = new Intent(getApplicationContext(), GoogleAuthStepResultActivity.class);
        intent.putExtra("GAUTH_ACTION_RESULT", "GAUTH_ACTION_RESULT_ON");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        AppHelper.updateProfileFlag(this, true);
    }

    @Override
    public final void onBackPressed() {
        if (calledFrom.equals("DELETE_ACCOUNT") ||
                calledFrom.equals("RECOVERY_ACCOUNT")) {
            String title, message, negativeLabel, positiveLabel;
            if (calledFrom.equals("DELETE_ACCOUNT")) {
                title = activity.getResources().getString(R.string.delete_account_popup_cancel_title);
                message = activity.getResources().getString(R.string.delete_account_popup_cancel_desc);
                negativeLabel = activity.getResources().getString(R.string.delete_account_popup_cancel_negative_button);
                positiveLabel = activity.getResources().getString(R.string.delete_account_popup_cancel_positive_button);
            } else {
                title = activity.getResources().getString(R.string.recovery_popup_cancel_title);
                message = activity.getResources().getString(R.string.recovery_popup_cancel_desc);
                negativeLabel = activity.getResources().getString(R.string.recovery_popup_cancel_negative_button);
                positiveLabel = activity.getResources().getString(R.string.recovery_popup_cancel_positive_button);
            }
            this.helper.showTwoOptionsDialog(
                    title,
                    message,
                    negativeLabel,
                    positiveLabel,
                    new CancelDialogListener(this)
            );
        } else {
            super.onBackPressed();
        }
    }
}
