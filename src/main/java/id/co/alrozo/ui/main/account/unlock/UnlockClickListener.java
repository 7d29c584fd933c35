/*
 * Handles the unlock button. In verification mode it only switches the verification use case to
 * callback mode. Otherwise it needs a non-empty two-factor code: an empty field is shaken, and a
 * filled one is sent as an AccountRequest whose reply LostGAuthPresenterCallback handles.
 */
package id.co.alrozo.ui.main.account.unlock;

import android.text.TextUtils;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import presenter.AccountChangePresenter;

import repository.AccountRepository;
import repository.AccountRequest;

import app.verification.VerificationState;

public final class UnlockClickListener implements View.OnClickListener {

    public final UnlockAccountActivity activity;

    public UnlockClickListener(UnlockAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (Boolean.TRUE.equals(VerificationState.INSTANCE.getValue())) {
            activity.verificationUseCase.setCallbackMode(true);
            // Returning here skips the code check, since the field is hidden in this mode.
            return;
        }

        boolean isValid;

        if (TextUtils.isEmpty(activity.etTwoFactorField.getFieldValue())) {
            YoYo.with(Techniques.Shake).duration(500).playOn(activity.etTwoFactorField);
            isValid = false;
        } else {
            isValid = true;
        }

        if (isValid) {
            AccountChangePresenter presenter = activity.presenter;
            String fieldValue = activity.etTwoFactorField.getFieldValue();
            ((UnlockAccountView) presenter.view).showLoading();
            AccountRepository repository = presenter.repository;
            LostGAuthPresenterCallback callback = new LostGAuthPresenterCallback(presenter);
            repository.requestExecutor.execute(new AccountRequest(repository, fieldValue, 4), callback);
            // The field is cleared right after sending, so a failed attempt needs the code entered
            // again.
            activity.etTwoFactorField.clearInput();
        }
    }
}
