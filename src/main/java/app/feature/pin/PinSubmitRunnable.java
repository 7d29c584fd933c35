/*
 * Processes one submitted PIN for PinActivity and acts according to the activity's screen mode.
 * Every run first raises the activity's failed-attempts counter. Modes 1, 2 and 5 read that
 * counter as the step of a multi-entry flow and keep earlier entries in the activity's pinInput
 * and pendingAction. Some modes hand the PIN to AuthViewModel, either through its start helpers or
 * by launching a coroutine in the view model's scope after cancelling its currentJob. Others
 * return the PIN to the caller as an activity result or pass it to the biometric helper.
 */
package app.feature.pin;

import android.content.Context;
import android.content.Intent;

import app.api4.ApiResult;

import app.ui.binding.PinLockBinding;

import app.signin.SignInRepository;

import kotlinx.coroutines.Job;

import id.co.alrozo.auth.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.feature.auth.ui.pin.PinActivity;

import toast.ToastHelper;

import app.liveness.callback.BiometricHelper;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the activity, its binding and the PIN captured when the runnable was built, so run acts on
 * that exact PIN string.
 */
public final class PinSubmitRunnable implements Runnable {

    public final PinActivity activity;
    public final PinLockBinding binding;
    public final String pin;

    public PinSubmitRunnable(PinActivity activity, PinLockBinding binding, String pin) {
        this.activity = activity;
        this.binding = binding;
        this.pin = pin;
    }

    @Override
    public final void run() {
        PinActivity activity = this.activity;
        PinLockBinding binding = this.binding;
        String pin = this.pin;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(pin, "$pin");

        // This runs before the switch and for every mode, including modes that ignore the counter,
        // so a first submission reads 1 in the checks below.
        activity.setFailedAttempts(activity.getFailedAttempts() + 1);

        switch (activity.getScreenMode()) {
            case 0: {
                Context context = activity.getContext();
                // Without a context the PIN is dropped silently, while the counter stays raised.
                if (context != null) {
                    AuthViewModel.startSessionCheck(activity.getViewModel(), pin, null, null, context, 6);
                }
                return;
            }
            case 1: {
                // Mode 1 clears the pad before every branch, so the next entry starts empty.
                binding.pinLockView.reset();
                int count = activity.getFailedAttempts();
                // Step trace: count 1 stores the PIN as pinInput, count 2 stores it as
                // pendingAction, and any other count compares it with pendingAction.
                if (count != 1) {
                    if (count != 2) {
                        if (Intrinsics.areEqual(activity.getPendingAction(), pin)) {
                            Context context2 = activity.getContext();
                            if (context2 != null) {
                                AuthViewModel viewModel = activity.getViewModel();
                                String pinNew = activity.getPinInput();
                                String confirmation = activity.getPendingAction();
                                // While the login result holds ApiResult.Empty, this submit
                                // returns without launching any job.
                                if (viewModel.loginResult.getValue() instanceof ApiResult.Empty) {
                                    return;
                                }
                                // currentJob tracks a single job, so the old one is cancelled
                                // before the new one replaces it and the two do not run side by
                                // side.
                                Job cancellableJob = viewModel.currentJob;
                                if (cancellableJob != null) {
                                    cancellableJob.cancel(null);
                                }
                                // The change request gets pinInput from step 1 and pendingAction
                                // from step 2, which this third entry has just matched.
                                viewModel.currentJob = BuildersKt.launch(app.util.SharedHelpers.viewModelScopeOf(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangePinCoroutine(viewModel, pinNew, confirmation, context2, null));
                            }
                        } else {
                            // On a mismatch this code leaves pendingAction and pinInput as they
                            // are; resetPinView decides what else is cleared.
                            activity.resetPinView();
                            String string = activity.getString(R.string.pin_doenst_match);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pin_doenst_match)");
                            ToastHelper.showToast(activity, string, 102, true, 0, 16);
                        }
                    } else {
                        // Step 2 keeps this entry for the comparison at step 3.
                        activity.setPendingAction(pin);
                        CustomToolbarTextAlign customToolbarTextAlign = binding.toolbar;
                        String string2 = activity.getString(R.string.pin_forgot_confirm_title);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.pin_forgot_confirm_title)");
                        customToolbarTextAlign.setTitle(string2);
                        binding.tvMessagePin.setText(activity.getString(R.string.pin_change_new_pin_reenter_desc));
                    }
                } else {
                    // Step 1 keeps the first entry as pinInput, which is later sent as pinNew to
                    // the change request.
                    activity.setPinInput(pin);
                    CustomToolbarTextAlign customToolbarTextAlign2 = binding.toolbar;
                    String string3 = activity.getString(R.string.forgot_pin_create_new);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.forgot_pin_create_new)");
                    customToolbarTextAlign2.setTitle(string3);
                    binding.tvMessagePin.setText(activity.getString(R.string.pin_change_new_pin_desc));
                }
                return;
            }
            case 2: {
                // Mode 2 is a set-and-confirm flow: count 1 stores the PIN and asks for it again,
                // and any later count compares the entry with the stored PIN.
                if (activity.getFailedAttempts() == 1) {
                    activity.setPinInput(pin);
                    CustomToolbarTextAlign customToolbarTextAlign3 = binding.toolbar;
                    String string4 = activity.getResources().getString(R.string.pin_confirm_title);
                    Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(R.string.pin_confirm_title)");
                    customToolbarTextAlign3.setTitle(string4);
                    binding.tvMessagePin.setText(activity.getResources().getString(R.string.pin_set_desc_reenter));
                    binding.tvForgotPin.setVisibility(8);
                    binding.pinLockView.reset();
                } else if (Intrinsics.areEqual(activity.getPinInput(), pin)) {
                    Context context3 = activity.getContext();
                    if (context3 != null) {
                        AuthViewModel viewModel2 = activity.getViewModel();
                        if (viewModel2.loginResult.getValue() instanceof ApiResult.Empty) {
                            return;
                        }
                        // When sign-in is not required, no request is sent and the loading flag is
                        // simply set to false.
                        if (SignInRepository.isSignInRequired()) {
                            Job cancellableJob2 = viewModel2.currentJob;
                            if (cancellableJob2 != null) {
                                cancellableJob2.cancel(null);
                            }
                            // The confirmed PIN goes to RequestPinSuspend together with the
                            // current context.
                            viewModel2.currentJob = BuildersKt.launch(app.util.SharedHelpers.viewModelScopeOf(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestPinSuspend(viewModel2, pin, context3, null));
                        } else {
                            viewModel2.isLoading.setValue(Boolean.FALSE);
                        }
                    }
                } else {
                    activity.resetPinView();
                    androidx.viewbinding.ViewBinding viewBinding = activity.getBinding();
                    // The binding is read again from the activity, and checkNotNull throws if the
                    // activity's binding is null at this point.
                    Intrinsics.checkNotNull(viewBinding);
                    ((PinLockBinding) viewBinding).pinLockView.reset();
                    // Records the failed creation, passing empty strings for the eight remaining
                    // arguments.
                    activity.trackEvent("ma_fail_create_pin", "", "", "", "", "", "", "", "");
                    String string5 = activity.getString(R.string.pin_doenst_match);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.pin_doenst_match)");
                    ToastHelper.showToast(activity, string5, 102, true, 0, 16);
                }
                return;
            }
            case 3: {
                Context context4 = activity.getContext();
                if (context4 != null) {
                    AuthViewModel.startLogin(activity.getViewModel(), pin, null, null, context4, 14);
                }
                return;
            }
            // Modes 4 and 7 run no check and return the raw PIN to the caller under the extra
            // KEY_NAME_PIN_CALLBACK.
            case 4:
            case 7: {
                Intent intent = new Intent();
                intent.putExtra("KEY_NAME_PIN_CALLBACK", pin);
                activity.setResult(-1, intent);
                activity.finish();
                return;
            }
            case 5: {
                // Mode 5 mirrors mode 2 but does not call the view model: on a match it returns
                // the first entry as new_pin and the second as new_pin_confirmation.
                binding.pinLockView.reset();
                if (activity.getFailedAttempts() == 1) {
                    CustomToolbarTextAlign customToolbarTextAlign4 = binding.toolbar;
                    String string6 = activity.getString(R.string.pin_forgot_confirm_title);
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.pin_forgot_confirm_title)");
                    customToolbarTextAlign4.setTitle(string6);
                    activity.setPinInput(pin);
                    return;
                }
                if (Intrinsics.areEqual(activity.getPinInput(), pin)) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("new_pin", activity.getPinInput());
                    intent2.putExtra("new_pin_confirmation", pin);
                    activity.setResult(-1, intent2);
                    activity.finish();
                    return;
                }
                // On a mismatch the stored pinInput is kept, so the next comparison is against the
                // same first entry unless resetPinView changes it.
                activity.resetPinView();
                String string7 = activity.getString(R.string.pin_doenst_match);
                Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.pin_doenst_match)");
                ToastHelper.showToast(activity, string7, 102, true, 0, 16);
                return;
            }
            case 6: {
                BiometricHelper biometricHelper = activity.getBiometricHelper();
                // getClass() throws NullPointerException when the helper is null, so that happens
                // before keyName is written.
                biometricHelper.getClass();
                biometricHelper.keyName = pin;
                // keyName is set before checkIntegrity runs, and the callback also receives the
                // PIN directly.
                activity.getBiometricHelper().checkIntegrity(new BiometricCapabilityCallback(activity, pin));
                return;
            }
            // Other modes do nothing, although the counter was already raised above.
            default:
                return;
        }
    }
}
