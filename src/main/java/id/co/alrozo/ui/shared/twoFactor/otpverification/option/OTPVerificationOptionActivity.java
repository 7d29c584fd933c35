/*
 * Screen where the user picks SMS or missed call to receive a one-time code, adapting its toolbar,
 * buttons and back handling to the flow named by the calling intent. A tap on a channel is gated
 * by the shared VerificationCodeState resend flag and then handed to the presenter with a
 * flow-specific purpose string. The presenter answers through the OTPVerificationView callbacks:
 * openSmsVerification or openCitcallVerification bumps the shared attempt counter, logs an
 * analytics event, starts the countdown and launches OTPVerificationActivity. onActivityResult
 * then closes this screen when that step succeeds. Resend-timer events from the event bus update
 * the warning text while the screen is visible.
 */
package id.co.alrozo.ui.shared.twoFactor.otpverification.option;

import androidx.appcompat.view.SupportMenuInflater;

import app.analytics2.AnalyticsTracker;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import auth.AuthRepository;
import auth.AuthRequestTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.dialog.info.TimestampFlag;

import eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity;
import id.co.alrozo.ui.shared.twoFactor.otpverification.OTPVerificationActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.analytics4.ListenerDispatcher;

import org.greenrobot.eventbus.ThreadMode;

import analytics.params.NotificationParam;
import analytics.params.RequestValues;

import presenter.CancelDialogListener;
import presenter.LoginCallback;
import presenter.OTPVerificationOptionPresenter;
import presenter.OTPVerificationView;

import app.text.FragmentViewModels;

import app.dialog3.AppHelper;

import app.verification2.VerificationCodeState;

public class OTPVerificationOptionActivity extends BaseActivity implements OTPVerificationView {

    /**
     * Nothing in this class reads this constant.
     */
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.ivArrowBack)
    public ImageView ivArrowBack;

    @BindView(R.id.tvToolbarTitle)
    public TextView tvToolbarTitle;
    @BindView(R.id.ivMenu)
    public ImageView ivMenu;

    @BindView(R.id.tvDescription)
    public TextView tvDescription;
    @BindView(R.id.tvOtherMethod)
    public TextView tvOtherMethod;
    @BindView(R.id.llSMS)
    public LinearLayout llSMS;

    @BindView(R.id.tvWarning)
    public TextView tvWarning;
    @BindView(R.id.btLostPhoneNumber)
    public TextView btLostPhoneNumber;

    /**
     * Holds this same instance; resource lookups and analytics in the methods below go through it,
     * so it must be set in onCreate before any of them run.
     */
    public OTPVerificationOptionActivity activity;
    public PopupMenu popupMenu;
    /**
     * Flow name taken from the intent extra KEY_NAME_OTP_CALLED_FROM; onCreate puts VERIFY back
     * when the extra is absent, so every string switch and equals call below can rely on it being
     * non-null.
     */
    public String calledFrom = "VERIFY";
    /**
     * Read from the intent only in the VERIFY flow, so it stays null in the other flows and is
     * forwarded as null to the next screen.
     */
    public String pin;
    public String phoneNumber;
    public String secretKey;

    /**
     * These two are the request-type values reported by sendOtpRequest; the presenter is called
     * with purpose strings instead.
     */
    private static final String VIA_SMS = "sms";
    private static final String VIA_MISSED_CALL = "citcall";
    public OTPVerificationOptionPresenter presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification_option);
        // The binding must come first: the toolbar, ivMenu and the other view fields used right
        // below are only set by it, and using them earlier would throw a NullPointerException.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        activity = this;

        presenter = new OTPVerificationOptionPresenter(this);
        presenter.view = this;

        // Intent extras are read and the popup menu is built on every creation, including when
        // restoring from saved state.
        {
            calledFrom = getIntent().getStringExtra("KEY_NAME_OTP_CALLED_FROM");
            if (calledFrom == null) calledFrom = "VERIFY";
            // VERIFY shows the menu icon with no back arrow; DELETE_ACCOUNT and RECOVERY_ACCOUNT
            // show only the back arrow; any other flow shows the back arrow and also moves the
            // title from the start edge to the centre of its parent.
            if (calledFrom.equals("VERIFY")) {
                pin = getIntent().getStringExtra("KEY_NAME_PIN");
                ivMenu.setVisibility(View.VISIBLE);
            } else if (calledFrom.equals("DELETE_ACCOUNT") ||
                    calledFrom.equals("RECOVERY_ACCOUNT")) {
                ivArrowBack.setVisibility(View.VISIBLE);
            } else {
                ivArrowBack.setVisibility(View.VISIBLE);
                // The cast requires the title's parent to be a RelativeLayout; with any other
                // parent it throws ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvToolbarTitle.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                tvToolbarTitle.setLayoutParams(layoutParams);
            }

            phoneNumber = getIntent().getStringExtra("KEY_NAME_PHONE");
            secretKey = getIntent().getStringExtra("INTENT_SECRET_KEY_GAUTH");
            tvDescription.setText(getString(R.string.select_verification_method_description, AppHelper.formatPhoneNumber(phoneNumber)));

            // Flows not listed here, such as LOSTGA, leave the button with the visibility set in
            // the layout.
            switch (calledFrom) {
                case "VERIFY":
                    btLostPhoneNumber.setVisibility(View.VISIBLE);
                    break;
                case "INTENT_DISABLE_GAUTH":
                case "INTENT_ENABLE_GAUTH":
                case "DELETE_ACCOUNT":
                case "RECOVERY_ACCOUNT":
                    btLostPhoneNumber.setVisibility(View.GONE);
                    break;
            }

            // The popup is anchored to ivMenu and built once per creation, so onMenuClicked can
            // show it without rebuilding it.
            popupMenu = new PopupMenu(this, ivMenu);
            new SupportMenuInflater(this).inflate(R.menu.menu_unlock_account, popupMenu.getMenu());

            // Make the popup menu show its item icons
            try {
                Method method = popupMenu.getMenu().getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                method.setAccessible(true);
                method.invoke(popupMenu.getMenu(), true);
            } catch (NoSuchMethodException e) {
                // Each failure is only printed, and the menu still works, only without its icons.
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            popupMenu.setOnMenuItemClickListener(new ListenerDispatcher(this, 4));

        }
        // The static attempt counter starts at zero on each creation; each launch of the
        // verification screen raises it before logging, so the first request is reported as 1, a
        // second one as 2.
        FragmentViewModels.otpCounter = 0;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.b().n(OTPVerificationOptionActivity.this);
    }

    @OnClick(R.id.ivArrowBack)
    public void onArrowBackClick() {
        onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // VERIFY closes this activity together with the activities below it in the task. The
        // delete and recovery flows ask for confirmation instead, with texts picked for that flow
        // and the answer handled by CancelDialogListener. Every other flow uses the normal back
        // behaviour.
        if (calledFrom.equals("VERIFY")) {
            finishAffinity();
        } else if (calledFrom.equals("DELETE_ACCOUNT") || calledFrom.equals("RECOVERY_ACCOUNT")) {
            String title;
            String description;
            String no;
            String yes;
            if (calledFrom.equals("DELETE_ACCOUNT")) {
                title = activity.getResources().getString(R.string.delete_account_popup_cancel_title);
                description = activity.getResources().getString(R.string.delete_account_popup_cancel_desc);
                no = activity.getResources().getString(R.string.delete_account_popup_cancel_negative_button);
                yes = activity.getResources().getString(R.string.delete_account_popup_cancel_positive_button);
            } else {
                title = activity.getResources().getString(R.string.recovery_popup_cancel_title);
                description = activity.getResources().getString(R.string.recovery_popup_cancel_desc);
                no = activity.getResources().getString(R.string.recovery_popup_cancel_negative_button);
                yes = activity.getResources().getString(R.string.recovery_popup_cancel_positive_button);
            }
            helper.showTwoOptionsDialog(title, description, no, yes, new CancelDialogListener(this));
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.ivMenu)
    public void onMenuClicked() {
        // Show the popup unless it is already showing; it needs an anchor view
        // (PopupMenu.show throws "MenuPopupHelper cannot be used without an anchor" without one)
        popupMenu.show();
    }

    @OnClick(R.id.tvOtherMethod)
    public void onShowOtherMethod() {
        // This reveal is one-way, since nothing in this class makes the link visible again.
        tvOtherMethod.setVisibility(View.GONE);
        llSMS.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.llSMS)
    public void onSMSClick() {
        // Requests are allowed only while the shared state says a resend is permitted; otherwise
        // the user gets a toast with the seconds left.
        if (VerificationCodeState.getInstance().canResend) {
            // Maps the flow to the purpose string for the presenter: INTENT_ENABLE_GAUTH gives
            // enable_gauth, LOSTGA gives reset_gauth, and the delete and recovery flows keep their
            // own names.
            if (calledFrom.equals("INTENT_ENABLE_GAUTH")) {
                presenter.requestSms("enable_gauth");
            } else if (calledFrom.equals("LOSTGA")) {
                presenter.requestSms("reset_gauth");
            } else if (calledFrom.equals("DELETE_ACCOUNT")) {
                presenter.requestSms("delete_account");
            } else if (calledFrom.equals("RECOVERY_ACCOUNT")) {
                presenter.requestSms("recovery_account");
            } else {
                // VERIFY, INTENT_DISABLE_GAUTH and any unlisted flow skip requestSms: the loading
                // state is shown through the presenter's view, and a login AuthRequestTask runs on
                // the repository's executor with a LoginCallback bound to the presenter.
                OTPVerificationOptionPresenter otpPresenter = presenter;
                otpPresenter.view.showLoading();
                AuthRepository repository = otpPresenter.repository;
                LoginCallback callback = new LoginCallback(otpPresenter);
                repository.executor.execute(new AuthRequestTask(repository, "login", 0), callback);
            }
        } else {
            String message = activity.getResources().getString(R.string.wait_to_resend, VerificationCodeState.getInstance().countdownSeconds);
            Toast.makeText(this, new SpannableString(message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which lets it touch tvWarning
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TimestampFlag flag) {
        // The seconds are turned into text so the same digits inside the formatted message can be
        // styled with the medium font.
        String time = String.valueOf(flag.time);
        String message = activity.getResources().getString(R.string.wait_to_resend, flag.time);
        SpannableString spannableString = new SpannableString(message);
        AppHelper.setFontSpan(OTPVerificationOptionActivity.this, R.font.fontfamily_medium, spannableString, time);
        tvWarning.setText(spannableString);

        // The text is refreshed on every event, but the warning is only ever hidden here, never
        // shown; for example, an event with enabled true hides it once the wait has ended.
        if (flag.enabled) tvWarning.setVisibility(View.GONE);
    }

    @OnClick(R.id.btLostPhoneNumber)
    public void onLostPhoneNumberClick() {
    }

    @OnClick(R.id.llMissedCall)
    public void onMissedCallClick() {
        // Same gate and flow-to-purpose mapping as onSMSClick, except that every other flow calls
        // the presenter with an empty purpose string instead of running a login request.
        if (VerificationCodeState.getInstance().canResend) {
            if (calledFrom.equals("INTENT_ENABLE_GAUTH")) {
                presenter.requestMissedCall("enable_gauth");
            } else if (calledFrom.equals("LOSTGA")) {
                presenter.requestMissedCall("reset_gauth");
            } else if (calledFrom.equals("DELETE_ACCOUNT")) {
                presenter.requestMissedCall("delete_account");
            } else if (calledFrom.equals("RECOVERY_ACCOUNT")) {
                presenter.requestMissedCall("recovery_account");
            } else {
                presenter.requestMissedCall("");
            }
        } else {
            String message = activity.getResources().getString(R.string.wait_to_resend, VerificationCodeState.getInstance().countdownSeconds);
            Toast.makeText(this, new SpannableString(message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void openCitcallVerification(String citcallPhone) {
        // The counter goes up before sendOtpRequest, so the logged attempt number includes this
        // request.
        FragmentViewModels.otpCounter++;
        sendOtpRequest(VIA_MISSED_CALL, calledFrom);
        VerificationCodeState.getInstance().startCountdown();
        Intent intent = new Intent(this, OTPVerificationActivity.class);
        intent.putExtra("KEY_NAME_OTP_CALLED_FROM", calledFrom);
        intent.putExtra("KEY_NAME_PHONE", phoneNumber);
        // OTP type 0 marks the missed-call channel, and openSmsVerification sends 1; this branch
        // forwards every extra it holds, including the number the call will come from.
        intent.putExtra("KEY_NAME_OTP_TYPE", 0);
        intent.putExtra("KEY_NAME_PIN", pin);
        intent.putExtra("INTENT_SECRET_KEY_GAUTH", secretKey);
        intent.putExtra("KEY_NAME_EMAIL", getIntent().getStringExtra("KEY_NAME_EMAIL"));
        intent.putExtra("KEY_NAME_OTP_CITCALL_PHONE", citcallPhone);
        // Request code 249 is the one onActivityResult matches; both verification launches must
        // use the same code.
        startActivityForResult(intent, 249);
    }

    @Override
    public final void openSmsVerification() {
        FragmentViewModels.otpCounter++;
        sendOtpRequest(VIA_SMS, calledFrom);
        VerificationCodeState.getInstance().startCountdown();
        Intent intent = new Intent(this, OTPVerificationActivity.class);
        intent.putExtra("KEY_NAME_OTP_CALLED_FROM", calledFrom);
        intent.putExtra("KEY_NAME_PHONE", phoneNumber);
        intent.putExtra("KEY_NAME_OTP_TYPE", 1);
        // Only the extra the flow needs is forwarded: the email for LOSTGA, the PIN for VERIFY,
        // the secret key for INTENT_ENABLE_GAUTH; other flows forward only the flow name, phone
        // number and type.
        switch (calledFrom) {
            case "LOSTGA":
                intent.putExtra("KEY_NAME_EMAIL", getIntent().getStringExtra("KEY_NAME_EMAIL"));
                break;
            case "VERIFY":
                intent.putExtra("KEY_NAME_PIN", pin);
                break;
            case "INTENT_ENABLE_GAUTH":
                intent.putExtra("INTENT_SECRET_KEY_GAUTH", secretKey);
                break;
        }
        startActivityForResult(intent, 249);
    }


    @Override
    public final void showError(String message) {
        // The warning is shown even for an empty or null message, but the toast appears only when
        // there is text.
        tvWarning.setVisibility(View.VISIBLE);
        tvWarning.setText(message);
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void showWarning(String message) {
        tvWarning.setVisibility(View.VISIBLE);
        tvWarning.setText(message);
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 249:
                if (resultCode == RESULT_OK) {
                    // After a successful verification, VERIFY and LOSTGA simply close, while
                    // delete and recovery pass the returned data on to their caller. The GAUTH
                    // enable and disable flows stay on this screen.
                    switch (calledFrom) {
                        case "VERIFY":
                        case "LOSTGA":
                            finish();
                            break;
                        case "DELETE_ACCOUNT":
                        case "RECOVERY_ACCOUNT":
                            setResult(RESULT_OK, data);
                            finish();
                            break;
                    }
                } else {
                    // On cancel or failure, the warning's visibility follows the resend flag: it
                    // is shown while the user still has to wait and hidden once a new request is
                    // allowed.
                    if (!VerificationCodeState.getInstance().canResend) {
                        tvWarning.setVisibility(View.VISIBLE);
                    } else {
                        tvWarning.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (!EventBus.b().e(this))
            EventBus.b().k(OTPVerificationOptionActivity.this);
    }

    // Tracks the OTP request with its channel and the current attempt count
    public final void sendOtpRequest(String requestType, String calledFrom) {
        String action = "";
        switch (calledFrom) {
            case "INTENT_ENABLE_GAUTH": {
                action = "enable_gauth";
                break;
            }
            case "INTENT_DISABLE_GAUTH": {
                action = "disable_gauth";
                break;
            }
            case "LOSTGA": {
                action = "reset_gauth";
                break;
            }
            case "DELETE_ACCOUNT": {
                action = "delete_account";
                break;
            }
            case "RECOVERY_ACCOUNT": {
                action = "recovery_account";
                break;
            }
        }
        new AnalyticsTracker.Builder(activity, "ma_2fa_user_request",
                new RequestValues<>(
                        new NotificationParam(action, requestType, String.valueOf(FragmentViewModels.otpCounter), 0),
                        null
                ),
                null
        ).send();
    }
}
