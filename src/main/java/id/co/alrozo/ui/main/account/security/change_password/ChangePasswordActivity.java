/*
 * Runs the change-password screen. It checks the old and new password fields locally, then passes
 * them with verification data to ChangePasswordPresenter, which reports back through the
 * ChangePasswordView methods. The flow depends on the shared VerificationState flag. When
 * verification is already handled, Save only puts verificationUseCase into callback mode, and
 * VerificationCallback later submits with the map it receives. Otherwise Save submits at once with
 * data from the inline two-factor field. Success reports Boolean.TRUE to AuthState.callback and,
 * on resume, shows a dialog whose OK calls CommonHelpers.forceLogoutV3.
 */
package id.co.alrozo.ui.main.account.security.change_password;

import firebase.auth.AuthState;
import app.network.ActionCallback;
import app.text.FragmentViewModels;
import event.FinishAffinityEvent;
import app.dialog3.AppHelper;
import utils.DialogHelper;
import app.dialog3.DismissAndCallbackListener;
import errors.ErrorItem;
import kotlin.text.Regex;
import app.util.CommonHelpers;
import app.verification.VerificationState;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase;
import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.ChangePasswordResponse;
import id.co.alrozo.ui.bases.BaseActivity;
import id.co.alrozo.ui.shared.twoFactor.wd_field.TwoFactorField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView {
    @BindView(R.id.rvWarning)
    public RecyclerView rvWarning;
    @BindView(R.id.etOldPassword)
    public EditText etOldPassword;
    @BindView(R.id.etNewPassword)
    public EditText etNewPassword;
    @BindView(R.id.etReenterNewPassword)
    public EditText etReenterNewPassword;
    @BindView(R.id.btSave)
    public Button btSave;
    @BindView(R.id.etTwoFactorField)
    public TwoFactorField etTwoFactorField;
    @BindView(R.id.tvCharacterLong)
    public TextView tvCharacterLong;
    @BindView(R.id.tvLowercase)
    public TextView tvLowercase;
    @BindView(R.id.tvUppercase)
    public TextView tvUppercase;
    @BindView(R.id.tvSymbol)
    public TextView tvSymbol;
    /**
     * Filled by the binding class in order from viewPasswordStrength1 to viewPasswordStrength6.
     */
    @BindViews(value = {
            R.id.viewPasswordStrength1, R.id.viewPasswordStrength2, R.id.viewPasswordStrength3,
            R.id.viewPasswordStrength4, R.id.viewPasswordStrength5, R.id.viewPasswordStrength6})
    public List<View> listViewPasswordStrength;

    /**
     * Stays null until onCreate builds it, so the ChangePasswordView callbacks assume onCreate has
     * run.
     */
    public ChangePasswordPresenter presenter;
    public static final int initialFlag = 0;

    /**
     * Built along with the activity itself. onCreate sets its onFlowResult to
     * VerificationCallback, which does the submission in the already-verified flow.
     */
    public final NewVerificationUseCase verificationUseCase = new NewVerificationUseCase(this, "CHANGE_PASSWORD", "edit_password", "", false);

    /**
     * Returning false from onCreateActionMode stops the cut/copy/paste toolbar from starting. With
     * long-click turned off and the watchers that undo multi-character insertions, this keeps text
     * from being pasted into the field.
     */
    public static void disableContextMenu(EditText editText) {
        ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
            @Override
            public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public final void onDestroyActionMode(ActionMode mode) {

            }
        };
        editText.setCustomSelectionActionModeCallback(actionModeCallback);
        // The insertion-handle callback only exists from API 23, so older devices get only the
        // selection callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            editText.setCustomInsertionActionModeCallback(actionModeCallback);
        }
        editText.setLongClickable(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must come before any use of the bound fields below, which are null until binding runs.
        ButterKnife.bind(this);
        presenter = new ChangePasswordPresenter(this);
        presenter.view = this;


        // In the already-verified flow the codes come through verificationUseCase, so the inline
        // two-factor field is hidden and the button reads continue instead of save.
        if (isVerificationDone()) {
            etTwoFactorField.setVisibility(View.GONE);
            btSave.setText(getString(R.string.button_continue));

        } else {
            etTwoFactorField.setTwoFactorType(AppHelper.isSessionActive());

            btSave.setText(getString(R.string.button_save));

            etTwoFactorField.setVisibility(View.VISIBLE);

        }


        disableContextMenu(etOldPassword);
        disableContextMenu(etReenterNewPassword);
        disableContextMenu(etNewPassword);


        // Three rule strings go in a vertical list. Nested scrolling is off so the list moves with
        // the surrounding scroll parent instead of scrolling on its own.
        List<String> listRule = new ArrayList<>();
        listRule.add(getString(R.string.rule_change_password_1));
        listRule.add(getString(R.string.rule_change_password_2));
        listRule.add(getString(R.string.rule_change_password_3));
        CoinRuleAdapter ruleChangePasswordAdapter = new CoinRuleAdapter(this, listRule);
        rvWarning.setAdapter(ruleChangePasswordAdapter);
        rvWarning.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvWarning.setNestedScrollingEnabled(false);

        etOldPassword.addTextChangedListener(new OldPasswordWatcher(this));
        // etNewPassword gets two watchers, and Android calls them in the order they were added, so
        // NewPasswordWatcher runs before PasswordStrengthWatcher.
        etNewPassword.addTextChangedListener(new NewPasswordWatcher(this));
        etReenterNewPassword.addTextChangedListener(new ReenterPasswordWatcher(this));
        etNewPassword.addTextChangedListener(new PasswordStrengthWatcher(this));

        verificationUseCase.onFlowResult = new VerificationCallback(this);

        // Resets the shared static counter here and again in showSuccess.
        FragmentViewModels.initialFlag = 0;
    }

    public final boolean isVerificationDone() {
        // A null LiveData value counts as not verified, because Boolean.TRUE.equals(null) is
        // false.
        return Boolean.TRUE.equals(VerificationState.isAlreadyHandleVerification.getValue());
    }

    /**
     * Runs every check instead of stopping at the first failure, so each broken rule gets its red
     * indicator and shake. It returns true only when all checks pass.
     */
    public final boolean validatePasswordInputs() {
        // Clears the invalid style left from an earlier attempt. This also re-enables btSave, so a
        // failed validation never leaves the button disabled.
        resetFieldBackgrounds();
        boolean isFormValid = true;
        if (TextUtils.isEmpty(etOldPassword.getText())) {
            YoYo.with(Techniques.Shake).duration(500).playOn(etOldPassword);
            etOldPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_form_style_2_invalid));

            isFormValid = false;
        }

        String password = etNewPassword.getText().toString();
        // Length counts UTF-16 characters: "Abc1234" (7) fails here, and "Abc12345" (8) passes.
        if (!(password != null && !password.equals("") && password.length() >= 8)) {
            tvCharacterLong.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.password_text_indicator_red));
            tvCharacterLong.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.bg_password_indicator_red));
            tvCharacterLong.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_error, 0, 0, 0);
            YoYo.with(Techniques.Shake).duration(500).playOn(etNewPassword);
            etNewPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_form_style_2_invalid));

            isFormValid = false;
        }

        String lowercasePassword = etNewPassword.getText().toString();
        // find succeeds when any ASCII a-z appears anywhere. "ABC123!!" fails this check, and
        // "ABc123!!" passes.
        if (!(lowercasePassword != null && !lowercasePassword.equals("")
                && new Regex("^(?=.*[a-z]).{1,}$").find(lowercasePassword, 0) != null)) {
            tvLowercase.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.password_text_indicator_red));
            tvLowercase.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.bg_password_indicator_red));
            tvLowercase.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_error, 0, 0, 0);
            YoYo.with(Techniques.Shake).duration(500).playOn(etNewPassword);
            etNewPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_form_style_2_invalid));

            isFormValid = false;
        }

        String uppercasePassword = etNewPassword.getText().toString();
        if (!(uppercasePassword != null && !uppercasePassword.equals("")
                && new Regex("^(?=.*[A-Z]).{1,}$").find(uppercasePassword, 0) != null)) {
            tvUppercase.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.password_text_indicator_red));
            tvUppercase.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.bg_password_indicator_red));
            tvUppercase.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_error, 0, 0, 0);
            YoYo.with(Techniques.Shake).duration(500).playOn(etNewPassword);
            etNewPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_form_style_2_invalid));

            isFormValid = false;
        }

        // A number or a symbol is required
        String numberPassword = etNewPassword.getText().toString();
        // A digit alone meets this rule; the symbol check runs only when no digit exists.
        // "Abcdefgh" fails both and marks tvSymbol red, and "Abcdefg!" passes through the symbol
        // branch.
        if (!(numberPassword != null && !numberPassword.equals("")
                && new Regex("^(?=.*[0-9]).{1,}$").find(numberPassword, 0) != null)) {
            String symbolPassword = etNewPassword.getText().toString();
            if (!(symbolPassword != null && !symbolPassword.equals("")
                    && new Regex("^(?=.*[!@#$%^&*()\\-_=+\\[\\]{}\\\\|;:'\",<.>\\/?`~]).{1,}$").find(symbolPassword, 0) != null)) {
                tvSymbol.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.password_text_indicator_red));
                tvSymbol.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.bg_password_indicator_red));
                tvSymbol.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_error, 0, 0, 0);
                YoYo.with(Techniques.Shake).duration(500).playOn(etNewPassword);
                etNewPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_form_style_2_invalid));

                isFormValid = false;
            }
        }

        return isFormValid;
    }

    public final void resetFieldBackgrounds() {
        btSave.setEnabled(true);
        etOldPassword.setBackground(ContextCompat.getDrawable(ChangePasswordActivity.this, R.drawable.bg_form_style_2));
        etNewPassword.setBackground(ContextCompat.getDrawable(ChangePasswordActivity.this, R.drawable.bg_form_style_2));
        etReenterNewPassword.setBackground(ContextCompat.getDrawable(ChangePasswordActivity.this, R.drawable.bg_form_style_2));
    }

    @Override
    public final void showErrorMessage(String message) {
        // Does nothing in the already-verified flow, where errors go through showErrorResponse
        // instead.
        if (!isVerificationDone()) {
            btSave.setEnabled(true);
            resetFieldBackgrounds();
            helper.showInfoDialog(AppHelper.resolveThemeAttr(R.attr.iconPopupWarning, this), getString(R.string.password_error), message, "OK",
                    new NoOpCallback());
        }
    }

    @Override
    public final void showErrorResponse(ResponseModel<ChangePasswordResponse> response, String errorMessage) {

        // Acts only in the already-verified flow. It gathers the response's error items into a
        // key-to-value map, where a repeated key keeps its last value. The map goes to
        // AuthState.callback with Boolean.FALSE; a null response sends an empty map.
        if (isVerificationDone()) {
            btSave.setEnabled(true);
            HashMap<String, String> callbackMap = new HashMap<>();
            if (response != null) {
                ChangePasswordResponse changePasswordResponse = response.data;

                if (changePasswordResponse != null && changePasswordResponse.getErrorType() != null) {
                    List<ErrorItem> errorResponses = changePasswordResponse.getErrorType();
                    for (ErrorItem error : errorResponses) {
                        callbackMap.put(error.getKey(), error.getValue());
                    }
                } else if (errorMessage != null) {
                    // A lifecycle observer added while the activity is already resumed gets
                    // ON_RESUME replayed at once, so the dialog appears now. Otherwise it waits
                    // for the next resume.
                    getLifecycle().addObserver(new FailedVerificationObserver(this, errorMessage));
                }
            }
            AuthState.Callback authCallback = AuthState.callback;
            if (authCallback != null) {
                authCallback.onResult(false, Boolean.FALSE, callbackMap);
            }
            resetFieldBackgrounds();
        }
    }

    @Override
    public final void showSuccess() {
        FragmentViewModels.initialFlag = 0;
        btSave.setEnabled(true);
        AuthState.Callback authCallback = AuthState.callback;
        if (authCallback != null) {
            authCallback.onResult(false, Boolean.TRUE, null);
        }
        final ChangePasswordActivity activity = this;
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    DialogHelper dialogHelper = activity.helper;
                    int icon = AppHelper.resolveThemeAttr(R.attr.iconPopupSuccess, activity);
                    String title = getString(R.string.change_password_succeed);
                    String description = getString(R.string.change_password_succeed_desc);
                    ActionCallback logoutCallback = new ActionCallback() {
                        @Override
                        public final void onAction() {
                            // Runs after the dialog's button dismisses it, with "change_password"
                            // as the reason string.
                            CommonHelpers.forceLogoutV3(activity, false, true, "change_password",
                                    new UnitAction(0));
                        }
                    };
                    // Replace any info dialog that is still showing
                    Dialog previousDialog = dialogHelper.dialog;
                    // helper holds a single dialog reference, so a dialog still showing is
                    // dismissed before the field is overwritten.
                    if (previousDialog != null && previousDialog.isShowing()) {
                        dialogHelper.dialog.dismiss();
                    }
                    // Any exception while building or showing the dialog is printed and swallowed,
                    // which leaves no dialog and no logout.
                    try {
                        dialogHelper.dialog = new Dialog(dialogHelper.context);
                        dialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        View view = ((LayoutInflater) dialogHelper.context.getSystemService("layout_inflater"))
                                .inflate(R.layout.dialog_info, null);
                        dialogHelper.dialog.setContentView(view);
                        // 90% of the screen width, for example 1080 px gives 972 px.
                        int width = (int) (dialogHelper.context.getResources().getDisplayMetrics().widthPixels * 0.9);
                        dialogHelper.dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialogHelper.dialog.getWindow().setBackgroundDrawable(dialogHelper.context.getDrawable(R.drawable.bg_dialog_info));
                        LinearLayout llDialogInfo = (LinearLayout) dialogHelper.dialog.findViewById(R.id.llDialogInfo);
                        ImageView ivDialogInfoIcon = (ImageView) dialogHelper.dialog.findViewById(R.id.ivDialogInfoIcon);
                        TextView tvDialogInfoTitle = (TextView) dialogHelper.dialog.findViewById(R.id.tvDialogInfoTitle);
                        TextView tvDialogInfoContent = (TextView) dialogHelper.dialog.findViewById(R.id.tvDialogInfoContent);
                        Button buttonDialogInfoAction = (Button) dialogHelper.dialog.findViewById(R.id.buttonDialogInfoAction);
                        llDialogInfo.setClipToOutline(true);
                        ivDialogInfoIcon.setImageResource(icon);
                        tvDialogInfoTitle.setText(title);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            tvDialogInfoContent.setText(com.pritanor.android.smartechpush.notification.c_2.c(description));
                        } else {
                            tvDialogInfoContent.setText(Html.fromHtml(description));
                        }
                        buttonDialogInfoAction.setText("OK");
                        buttonDialogInfoAction.setOnClickListener(new DismissAndCallbackListener(dialogHelper, logoutCallback));
                        // The dialog can't be cancelled, so the user can only leave through OK and
                        // the logout callback.
                        dialogHelper.dialog.setCancelable(false);
                        dialogHelper.dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @OnClick(R.id.btSave)
    public void saveChangePassword() {
        // Nothing is sent when local validation fails. In the already-verified flow the submission
        // happens later in VerificationCallback.
        if (validatePasswordInputs()) {
            if (isVerificationDone()) {
                verificationUseCase.setCallbackMode(true);
            } else {
                // Stays disabled until showErrorMessage, showErrorResponse, showSuccess or a later
                // validation re-enables it.
                btSave.setEnabled(false);
                presenter.changePassword(etOldPassword.getText().toString(),
                        etNewPassword.getText().toString(),
                        etReenterNewPassword.getText().toString(), etTwoFactorField.getVerificationData());
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering only on destroy means FinishAffinityEvent still reaches a stopped
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; finishAffinity closes this activity and those below it in the
     * task with the same affinity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishAffinityEvent event) {
        finishAffinity();
    }
}
