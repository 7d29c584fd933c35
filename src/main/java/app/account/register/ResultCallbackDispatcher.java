/*
 * Routes callbacks from several account screens through one object: activity results, password
 * field edits, a generic action and pull-to-refresh all arrive here and are passed on to the
 * screen held in target. For activity results and refreshes, kind picks both the branch and the
 * type that target is cast to. A dispatcher must therefore be built with the kind that matches the
 * screen it wraps, or the cast throws ClassCastException. The text-change and action callbacks
 * ignore kind and cast target directly. The only state is the two final fields set in the
 * constructor.
 */
package app.account.register;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import account.settings.DelayedSettingTask;
import account2.AccountManager;
import app.auth.google.GoogleSignInHelper;
import app.eventbus.SecuritySettingChangedEvent;
import app.network.ActionCallback;
import app.referral.invited.ReferralCategoryViewModel;
import toast.ToastHelper;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.edittexts.EditTextPasswordWithLabel;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.account.ui.create_account.RegisterDashboardActivity;
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity;
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderPasswordActivity;
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity;
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity;
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity;
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralCategoryFragment;
import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import ui.binding.PasswordFormBinding2;
import org.greenrobot.eventbus.EventBus;

public final class ResultCallbackDispatcher implements ActivityResultCallback<ActivityResult>, EditTextPasswordWithLabel.TextListener, ActionCallback, CustomSwipeRefreshLayout.OnRefreshListener {

    // Selects which screen's callback this instance handles.
    public final int kind;
    /**
     * Screen that the callbacks act on. Its runtime type must match what the branch for kind
     * expects, for example RegisterDashboardActivity for kind 0, and onAction uses it as a plain
     * Context.
     */
    public final Object target;

    public ResultCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Handles a launched activity's result for the screen chosen by kind; -1 is Activity.RESULT_OK
     * and 0 is RESULT_CANCELED. Kinds 0, 1, 3 and 5 have their own branches. Every other kind,
     * including 6, falls to the default branch, which expects a SettingsAppActivity.
     */
    @Override
    public final void onActivityResult(ActivityResult value) {

        switch (kind) {

            case 0: {
                RegisterDashboardActivity activity = (RegisterDashboardActivity) target;
                ActivityResult result = (ActivityResult) value;
                int zero = RegisterDashboardActivity.ZERO;

                // The processing flag is cleared before the result code is checked, so it is reset
                // on cancel as well as on success.
                activity.setProcessing(false);

                if (result.getResultCode() == -1) {
                    Context context = activity.context;
                    if (context != null) {
                        RegisterAccountViewModel viewModel = activity.getViewModel();
                        GoogleSignInHelper helper = new GoogleSignInHelper(context);

                        Intent data = result.getData();
                        if (data != null) {
                            // Sign-in runs only when the result is OK, the screen still has a
                            // context and the result carries an Intent; if any of these is missing
                            // the branch ends silently. A new helper is built for each result and
                            // handed to the auth use case together with the returned Intent.
                            viewModel.getAuthUseCase().signInWithIntent(context, data, helper);
                        }
                    }
                }

                break;
            }

            case 1: {
                RegisterProviderAdditionalDataActivity activity = (RegisterProviderAdditionalDataActivity) target;
                ActivityResult result = (ActivityResult) value;
                int defaultFlags = RegisterProviderAdditionalDataActivity.DEFAULT_FLAGS;

                // A cancelled scan shows the failure toast, while any other non-OK code is ignored
                // with no feedback.
                int resultCode = result.getResultCode();
                if (resultCode != -1) {
                    if (resultCode == 0) {
                        ToastHelper.showToast(activity, activity.getResources().getString(R.string.msg_failed_scan_qr), 104, false, 0, 24);
                    }
                } else {

                    Intent data = result.getData();
                    if (data != null) {
                        // The scanner returns its text under the SCAN_RESULT extra, and a missing
                        // or blank value is reported as a scan error.
                        String scanResult = data.getStringExtra("SCAN_RESULT");

                        if (scanResult != null && !StringsKt.isBlank(scanResult)) {
                            // The referral code comes either from a OneLink deep link or from a /ref/<code> URL.
                            if (StringsKt.contains(scanResult, "onelink.me", false)) {

                                // A OneLink code is accepted only when its id parameter is
                                // non-blank and its page parameter is exactly register; otherwise
                                // the scan error is shown. The contains checks are case-sensitive,
                                // and this branch wins even when the text also contains /ref.
                                String referralId = activity.getDeepLinkParam(scanResult, "id");
                                String page = activity.getDeepLinkParam(scanResult, "page");

                                if (referralId != null && !StringsKt.isBlank(referralId) && Intrinsics.areEqual(page, "register")) {
                                    activity.setReferralCode(referralId);
                                } else {
                                    activity.showQrScanError();
                                }

                            } else if (StringsKt.contains(scanResult, "/ref", false)) {

                                // Takes the path segment after /ref/ up to the next slash, so
                                // /ref/ABC123/x yields ABC123. Text such as /referral/ABC passes
                                // the contains check but has no /ref/ match, so referralCode stays
                                // null and the error is shown.
                                String referralCode = null;

                                if (!StringsKt.isBlank(scanResult)) {
                                    MatchResult matchResult = new Regex("/ref/([^/]+)").find(scanResult, 0);
                                    if (matchResult != null) {
                                        MatchGroupCollection groups = matchResult.getGroups();
                                        if (groups != null) {
                                            MatchGroup group = groups.get(1);
                                            if (group != null) {
                                                referralCode = group.getValue();
                                            }
                                        }
                                    }
                                }

                                if (referralCode != null && !StringsKt.isBlank(referralCode)) {
                                    activity.setReferralCode(referralCode);
                                } else {
                                    activity.showQrScanError();
                                }

                            } else {

                                // Text that is neither a OneLink nor a /ref path is rejected.
                                activity.showQrScanError();

                            }

                        } else {
                            activity.showQrScanError();
                        }
                    }

                    // Reached only when an OK result carried no Intent, which is also reported as
                    // a scan error.
                    if (data == null) {
                        activity.showQrScanError();
                    }

                }

                break;
            }

            case 3: {
                SecuritySettingActivity activity = (SecuritySettingActivity) target;
                ActivityResult result = (ActivityResult) value;
                int defaultIndex = SecuritySettingActivity.DEFAULT_INDEX;

                // On success the screen shows its loading state and a SecuritySettingChangedEvent
                // goes to subscribers of the default EventBus. A DelayedSettingTask is then run on
                // the main thread one second later.
                if (result.getResultCode() == -1) {
                    activity.showLoading(true);
                    EventBus.getDefault().post(new SecuritySettingChangedEvent());
                    (new Handler(Looper.getMainLooper())).postDelayed(new DelayedSettingTask(activity, 0), 1000L);

                }

                break;
            }

            case 5: {
                SettingAccountActivity activity = (SettingAccountActivity) target;
                ActivityResult result = (ActivityResult) value;
                int visible = SettingAccountActivity.VISIBLE;

                if (result.getResultCode() == -1) {
                    activity.getViewModel();
                    // The account is reloaded through AccountManager and a toast confirms the
                    // photo change; a non-OK result does nothing.
                    AccountManager.loadAccount(activity);
                    String message = activity.getString(id.co.alrozo.account.R.string.toast_info_change_photo);
                    ToastHelper.showToast(activity, message, 103, true, 0, 16);

                }

                break;
            }

            default: {
                SettingsAppActivity activity = (SettingsAppActivity) target;
                ActivityResult result = (ActivityResult) value;
                int initialState = SettingsAppActivity.INITIAL_STATE;

                // Only a successful result shows the saved coin list toast, and other result codes
                // are ignored.
                if (result.getResultCode() == -1) {
                    String message = activity.getString(id.co.alrozo.account.R.string.success_save_coin_list);
                    ToastHelper.showToast(activity, message, 103, true, 0, 16);
                }
                break;
            }

        }

    }


    /**
     * Called with both field values on each edit, whatever kind is, so target must be a
     * RegisterProviderPasswordActivity. Both values are stored on the screen, but only the
     * password decides the submit state; the confirmation has no effect on it.
     */
    @Override
    public final void onTextChanged(String password, String confirmation) {

        RegisterProviderPasswordActivity activity = (RegisterProviderPasswordActivity) target;
        int defaultFlag = RegisterProviderPasswordActivity.DEFAULT_CODE;

        activity.setPassword(password);
        activity.setConfirmPassword(confirmation);

        // The password is read back from the screen rather than taken from the argument, so the
        // check follows whatever setPassword stored.
        Object binding = activity.getBinding();
        View submitButton = ((PasswordFormBinding2) binding).submitButton;
        String currentPassword = activity.getPassword();

        // Submit is only enabled once a password has been entered.
        submitButton.setEnabled(!(currentPassword == null || currentPassword.length() == 0));

    }


    /**
     * Ignores kind, treats target as a Context, and opens the onboarding screen by class name
     * within the app's own package. 0x10008000 is FLAG_ACTIVITY_NEW_TASK combined with
     * FLAG_ACTIVITY_CLEAR_TASK, so the screen starts in a fresh task and the existing back stack
     * is cleared.
     */
    @Override
    public final void onAction() {

        Context context = (Context) target;
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity");
        intent.setFlags(0x10008000);
        context.startActivity(intent);

    }


    /**
     * Kind 6 asks a ReferralActivity's use case to load referrals. Any other kind asks a
     * ReferralCategoryFragment's invited view model to load the down line for the fragment's
     * current category.
     */
    @Override
    public final void onRefresh() {

        switch (kind) {

            case 6: {
                ReferralActivity activity = (ReferralActivity) target;
                int defaultFlag = ReferralActivity.DEFAULT_FLAG;

                activity.getViewModel().getUseCase().loadReferral();
                break;
            }

            default: {
                ReferralCategoryFragment activity = (ReferralCategoryFragment) target;
                int maxItem = config.Constants.codeDefault;

                ReferralCategoryViewModel viewModel = activity.getInvitedViewModel();
                String category = activity.getCategory();
                viewModel.useCase.loadDownLine(category);
                break;
            }

        }

    }

}
