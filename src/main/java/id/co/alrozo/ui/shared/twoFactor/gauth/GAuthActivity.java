/*
 * Takes an authenticator code and changes its behavior by the mode named in the "called_from"
 * extra. onCreate binds the views, creates a presenter pointed at this activity and reads the mode
 * and secret key. It then adapts the toolbar and the lost-code button, wires the pin watcher, the
 * continue button and the verification flow result, raises a shared request counter and logs a
 * request analytics event. Results arrive through the GAuthView methods, which navigate onward,
 * notify AuthState.callback, or clear the pin and show a toast. The mode also decides the options
 * menu and what back does, so calledFrom must be non-null before these run, which onCreate
 * ensures.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth;

import app.text.FragmentViewModels;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import analytics.params.MixedEventParam;
import analytics.params.NotificationParam;
import analytics.params.RequestValues;

import app.analytics2.AnalyticsTracker;
import app.dialog3.AppHelper;
import app.kyc.identity.ChooseIdentityPresenter;
import app.util.CommonHelpers;
import app.verification.VerificationState;

import app.feature.GeneralUseCase;
import app.listener.DashboardActionListener;
import firebase.auth.AuthState;
import toast.ToastHelper;
import errors.ErrorItem;
import database2.PrefsHelper;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase;
import id.co.alrozo.core.core_common.shared_component.pin.AuthPinView;
import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.EnableGAuthResponse;
import id.co.alrozo.ui.bases.BaseActivity;
import id.co.alrozo.ui.main.account.support.SupportActivity;
import id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth.LostGAuthActivity;
import id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_result.GoogleAuthStepResultActivity;
import id.co.alrozo.ui.shared.twoFactor.otpverification.option.OTPVerificationOptionActivity;

import java.util.HashMap;

/**
 * Screen for entering a Google Authenticator code.
 * The "called_from" intent extra decides what the code is used for.
 */
public class GAuthActivity extends BaseActivity implements GAuthView {
    /**
     * Passed as the last argument of both analytics event params.
     */
    public static final int DEFAULT_FLAG = 0;


    /**
     * Set to this in onCreate, so it is null before then; the lost-code success handler and
     * onBackPressed read it.
     */
    public GAuthActivity activity;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.ivArrowBack)
    public ImageView ivArrowBack;

    @BindView(R.id.tvToolbarTitle)
    public TextView tvToolbarTitle;

    @BindView(R.id.pvGAuth)
    public AuthPinView pvGAuth;

    @BindView(R.id.btContinue)
    public Button btContinue;

    @BindView(R.id.btLostYourGAuth)
    public TextView btLostYourGAuth;

    /**
     * Stays "VERIFY" when the extra is missing.
     */
    public String calledFrom = "VERIFY";

    /**
     * Created in onCreate with its view set to this activity.
     */
    public ChooseIdentityPresenter presenter;

    /**
     * Filled from the KEY_NAME_PIN extra only in VERIFY mode; it stays null in every other mode.
     */
    public String pin;
    /**
     * Replaced by the intent extra on every creation, which can be null if the extra is absent.
     */
    public String secretKey = "";

    /**
     * Built when the activity object is constructed, with fixed enable-GA arguments; onCreate sets
     * its onFlowResult to a GAuthSubmitFunction, and onContinue starts it by turning on callback
     * mode.
     */
    public final NewVerificationUseCase verificationUseCase =
            new NewVerificationUseCase(
                    this,
                    "ENABLE_GA",
                    "enable_gauth",
                    "",
                    false
            );

    /**
     * Maps the mode to an analytics type, then sends one event for either of the two known action
     * names and nothing for any other action.
     */
    public void sendGAuthMaRequest(String action, String calledFrom) {
        String type = "";
        // A switch on a String throws on null, so calledFrom must already be set; VERIFY and
        // unknown modes match no case and leave type empty.
        switch (calledFrom) {
            case "INTENT_DISABLE_GAUTH":
                type = "disable_gauth";
                break;
            case "INTENT_ENABLE_GAUTH":
                type = "enable_gauth";
                break;
            case "RECOVERY_ACCOUNT":
                type = "recovery_account";
                break;
            case "DELETE_ACCOUNT":
                type = "delete_account";
                break;
            case "LOSTGA":
                type = "reset_gauth";
                break;
        }

        if (action.equals("ma_2fa_user_request")) {
            // The request event also carries the shared request counter as text; after onCreate
            // raises it from 4 to 5, the event sends "5".
            new AnalyticsTracker.Builder(this, "ma_2fa_user_request", new RequestValues<>(new NotificationParam(type,
                    "gauth",
                    String.valueOf(FragmentViewModels.requestCount), DEFAULT_FLAG), null), null).send();
        } else if (action.equals("ma_2fa_user_submit")) {
            // The submit event has no counter, only the type, the gauth method and the flag.
            new AnalyticsTracker.Builder(this, "ma_2fa_user_submit", new RequestValues<>(new MixedEventParam(type,
                    "gauth",
                    DEFAULT_FLAG), null), null).send();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gauth);

        // The views must be bound before the mode handling below touches the arrow, title, pin
        // view and buttons.
        ButterKnife.bind(this);
        activity = this;
        // Makes the toolbar the action bar, where onCreateOptionsMenu places its menu.
        setSupportActionBar(toolbar);

        presenter = new ChooseIdentityPresenter(this);
        presenter.view = this;
        // Reading extras, the layout change and wiring the listeners happen on every
        // creation, including recreation.
        {
            Intent intent = getIntent();
            calledFrom = intent.getStringExtra("called_from");
            secretKey = intent.getStringExtra("INTENT_SECRET_KEY_GAUTH");

            // A missing extra falls back to VERIFY, so the later equals calls and switches never
            // see null.
            if (calledFrom == null) {
                calledFrom = "VERIFY";
            }
            if (calledFrom.equals("VERIFY")) {
                pin = intent.getStringExtra("KEY_NAME_PIN");
            } else {
                ivArrowBack.setVisibility(View.VISIBLE);
                // The cast needs the title's parent to be a RelativeLayout; dropping the start
                // alignment and centering moves the title to the middle once the back arrow shows.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvToolbarTitle.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                tvToolbarTitle.setLayoutParams(layoutParams);
            }

            // The flag is stored as text: parseBoolean gives true only for "true" in any letter
            // case and false for null, so a missing flag leaves the lost-code button as the layout
            // set it.
            final String isGAuthEnabled = new PrefsHelper.PrefsReader().getString(this, "SHARED_PREF_KEY_IS_GAUTH_ENABLE", "additional_data");
            if (Boolean.parseBoolean(isGAuthEnabled)) {
                // LOSTGA and unlisted modes match no case and leave the button's visibility
                // unchanged.
                switch (calledFrom) {
                    case "VERIFY":
                        btLostYourGAuth.setVisibility(View.VISIBLE);
                        break;
                    case "INTENT_DISABLE_GAUTH":
                    case "RECOVERY_ACCOUNT":
                    case "INTENT_ENABLE_GAUTH":
                    case "DELETE_ACCOUNT":
                        btLostYourGAuth.setVisibility(View.GONE);
                        break;
                }
            }

            // These are set on every creation, so a recreated activity gets fresh listeners on its
            // new views.
            pvGAuth.addTextChangedListener(new PinTextWatcher(this));
            btContinue.setOnClickListener(new SubmitClickListener(this));
            verificationUseCase.onFlowResult = new GAuthSubmitFunction(this);
        }
        // The counter goes up before the event, so the logged count includes this opening of the
        // screen.
        FragmentViewModels.requestCount++;
        sendGAuthMaRequest("ma_2fa_user_request", calledFrom);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only VERIFY inflates a menu; both branches return true, so other modes show an empty
        // one.
        if (calledFrom.equals("VERIFY")) {
            getMenuInflater().inflate(R.menu.menu_unlock_account, menu);
            return true;
        } else {
            return true;
        }

    }

    @Override
    public void onVerifyPinSuccess() {
        // The session is synced for the logged-in access level before the main screen opens.
        GeneralUseCase.syncByAccess(this, GeneralUseCase.AccessLevel.LOGGED_IN);
        HashMap<String, String> data = new HashMap<>();
        data.put("ma_login_success-type", "gauth");


        Intent intent = new Intent();
        intent.setClassName(getPackageName(), "id.co.alrozo.feature.main.pro.MainActivity");
        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so back from the main
        // screen cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onVerifyPinFailed(String message) {
        // Clearing the pin lets the user type a fresh code after the error toast.
        pvGAuth.setText("");
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEnableGAuthSuccess() {
        AuthState.ResultCallback listener = AuthState.callback;
        // When a callback is registered, it gets false, true and a null error map before the
        // result screen opens.
        if (listener != null) {
            listener.onResult(
                    false,
                    true,
                    null
            );
        }
        Intent intent = new Intent(getApplicationContext(), GoogleAuthStepResultActivity.class);
        intent.putExtra("GAUTH_ACTION_RESULT", "GAUTH_ACTION_RESULT_ON");
        // CLEAR_TOP closes the activities above an existing result screen in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // The profile flag is set to true after the result screen is started.
        AppHelper.updateProfileFlag(this, true);
    }

    @Override
    public void onEnableGAuthResponse(ResponseModel<EnableGAuthResponse> response
            , @Nullable String message) {
        // Collects the server's error items into a key-to-value map; a repeated key keeps the last
        // value, and a null response leaves the map empty.
        final HashMap<String, String> result = new HashMap<>();

        if (response != null) {
            final EnableGAuthResponse data = response.data;
            if (data != null && data.getErrorType() != null) {
                for (ErrorItem item : data.getErrorType()) {
                    result.put(item.getKey(), item.getValue());
                }
            } else if (message != null) {
                // With no error list but a message, the failure dialog waits for the next
                // ON_RESUME; if the activity is already resumed, adding the observer delivers
                // ON_RESUME at once.
                getLifecycle().addObserver(new VerifyFailedObserver(this, message));
            }
        }

        AuthState.ResultCallback listener = AuthState.callback;
        // The callback gets false, false and the map even when the map is empty.
        if (listener != null) {
            listener.onResult(
                    false,
                    false,
                    result
            );
        }

        // The pin is cleared in every outcome, so the next code starts empty.
        pvGAuth.setText("");
    }

    @Override
    public void onDisableGAuthSuccess() {
        // Unlike the enable path, no AuthState callback is notified; the result screen gets the
        // OFF value and the profile flag becomes false.
        Intent intent = new Intent(this, GoogleAuthStepResultActivity.class);
        intent.putExtra("GAUTH_ACTION_RESULT", "GAUTH_ACTION_RESULT_OFF");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        AppHelper.updateProfileFlag(this, false);
    }

    @Override
    public void onDisableGAuthFailed(String message) {
        pvGAuth.setText("");
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteAccountFailed(String message) {
        pvGAuth.setText("");
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.ivArrowBack)
    public void onArrowBackClick() {
        // Going through onBackPressed keeps the arrow and the system back button under the same
        // mode rules.
        onBackPressed();
    }

    @OnClick(R.id.btLostYourGAuth)
    public void onLostYourGAuthClick() {
        // Loads a section first and opens the lost-code screen only if that load succeeds; loading
        // is hidden on both success and failure.
        GeneralUseCase.loadSection(3,
                this,
                new DashboardActionListener() {
                    @Override
                    public void onLoading() {
                        GAuthActivity.this.showLoading();
                    }

                    @Override
                    public void onFailure() {
                        GAuthActivity.this.hideLoading();
                        ToastHelper.showToast(
                                GAuthActivity.this,
                                GAuthActivity.this.getString(R.string.generic_error_network),
                                102,
                                false,
                                105);
                    }

                    @Override
                    public void onSuccess() {
                        GAuthActivity.this.hideLoading();
                        // activity is the outer screen, set in onCreate, because this here is the
                        // anonymous listener.
                        Intent intent = new Intent(activity, LostGAuthActivity.class);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (calledFrom.equals("VERIFY")) {
            // finishAffinity finishes this activity and every activity directly below it in the
            // task that shares its affinity.
            finishAffinity();
        } else if (calledFrom.equals("DELETE_ACCOUNT") || calledFrom.equals("RECOVERY_ACCOUNT")) {
            // The same test picks each of the four dialog texts, so delete-account mode gets one
            // set of strings and recovery mode the other; GAuthCloseCallback handles the user's
            // choice.
            final String titleBaseCancel = calledFrom.equals("DELETE_ACCOUNT") ? activity.getResources().getString(R.string.delete_account_popup_cancel_title) : activity.getResources().getString(R.string.recovery_popup_cancel_title);
            final String descBaseCancel = calledFrom.equals("DELETE_ACCOUNT") ? activity.getResources().getString(R.string.delete_account_popup_cancel_desc) : activity.getResources().getString(R.string.recovery_popup_cancel_desc);
            final String leftBaseCancel = calledFrom.equals("DELETE_ACCOUNT") ? activity.getResources().getString(R.string.delete_account_popup_cancel_negative_button) : activity.getResources().getString(R.string.recovery_popup_cancel_negative_button);
            final String rightBaseCancel = calledFrom.equals("DELETE_ACCOUNT") ? activity.getResources().getString(R.string.delete_account_popup_cancel_positive_button) : activity.getResources().getString(R.string.recovery_popup_cancel_positive_button);

            this.helper.showTwoOptionsDialog(titleBaseCancel,
                    descBaseCancel,
                    leftBaseCancel,
                    rightBaseCancel,
                    new GAuthCloseCallback(this));
        } else {
            // All other modes, including the enable, disable and LOSTGA values, fall back to the
            // default back behavior.
            super.onBackPressed();
        }
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_help:
                helpMenuAction();
                return true;
            case R.id.menu_logout:
                // Logout is forced with a manual_logout reason.
                CommonHelpers.forceLogoutV3(this, false, true, "manual_logout", new androidx.activity.c_2(this, 2));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onContinue() {
        // Boolean.TRUE.equals treats a null value as false, so an unset state sends the user to
        // the OTP option screen.
        if (Boolean.TRUE.equals(VerificationState.addressEnabledAlias.getValue())) {
            // verification runs through the new verification flow
            verificationUseCase.setCallbackMode(true);
        } else {
            // otherwise the user picks an OTP method on a separate screen
            final Intent intent = new Intent(this, OTPVerificationOptionActivity.class);
            // The OTP screen receives the secret key, which may be null, the enable mode, the
            // primary account number as the phone, and the code typed so far.
            intent.putExtra("INTENT_SECRET_KEY_GAUTH", secretKey);
            intent.putExtra("KEY_NAME_OTP_CALLED_FROM", "INTENT_ENABLE_GAUTH");
            String phone = AppHelper.getPrimaryAccountNumber(this);
            intent.putExtra("KEY_NAME_PHONE", phone);
            intent.putExtra("KEY_NAME_GAUTH_CODE", pvGAuth.getText().toString());
            startActivity(intent);
        }
    }

    // request menu action
    private void helpMenuAction() {
        startActivity(new Intent(this, SupportActivity.class));
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Calls onUserInteraction on each ACTION_DOWN, then lets the window handle the event, and
        // falls back to onTouchEvent when the window does not consume it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
