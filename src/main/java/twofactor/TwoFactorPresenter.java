/*
 * Presenter for two-factor screens. At construction it derives an OTP purpose string from the
 * simple class name of its context. The Citcall and SMS response handlers read its view, context
 * and tracker fields directly, and use the tracker to record which OTP channel was used.
 */
package twofactor;

import android.content.Context;

import app.dialog3.DialogHelper;
import id.co.alrozo.ui.bases.BasePresenter;

public final class TwoFactorPresenter extends BasePresenter<TwoFactorView> {

    /**
     * Declared as a DialogHelper.ChoiceCallback, but the handlers cast it to ResultEvent before
     * tracking, so the object assigned here must implement both.
     */
    public DialogHelper.ChoiceCallback tracker;
    public String otpType;


    public TwoFactorPresenter(Context context) {
        super(context);

        // Stays in effect when the host's class name matches none of the cases below.
        otpType = "default";

        // the OTP purpose is derived from the screen that hosts this presenter
        String activityName = this.context.getClass().getSimpleName();
        switch (activityName) {
            case "ForgotPinActivity":
                otpType = "forgot_pin";
                break;
            case "UnlockAccountActivity":
                otpType = "unlock_acc";
                break;
            case "ChangeEmailActivity":
                otpType = "edit_email";
                break;
            case "ChangeAddressActiviy":
                otpType = "edit_address";
                break;
            case "CoinActionActivity":
                otpType = "withdraw_coin";
                break;
            case "VoucherActivity":
                otpType = "withdraw_voucher";
                break;
            case "ChangePasswordActivity":
                otpType = "edit_password";
                break;
            case "DepositIdrActivity":
                otpType = "withdraw_rupiah";
                break;
            case "ChangesRelativesNumberActivity":
                otpType = "edit_alt_hp";
                break;
            case "LostGAuthActivity":
                otpType = "reset_gauth";
                break;
            case "ChangeMobileNumberActivity":
                otpType = "edit_hp";
                break;
        }
    }
}
