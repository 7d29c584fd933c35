package dialog;

import app.dialog3.DialogHelper;

/**
 * The two-factor screens' tracker: told which kind of code was sent (e.g.
 * "TWO_FACTOR_TYPE_OTP_SMS", "TWO_FACTOR_TYPE_OTP_CITCALL").
 */
public interface ResultEvent extends DialogHelper.ChoiceCallback {
    void track(String twoFactorType);
}
