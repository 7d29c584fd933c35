package id.co.alrozo.ui.shared.twoFactor.wd_field;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.HashMap;
import java.util.Map;

/**
 * The two-factor input of the account forms: one code field, sent as "gauth_pin" when the user
 * has Google Authenticator, as "sms_pin" otherwise, or as "otp" in OTP mode. The hint line tells
 * where the code comes from.
 */
public class TwoFactorField extends LinearLayout {
    public final EditText inputField;
    public final TextView hintView;
    /** When set, the code is an OTP and is sent under "otp". */
    public boolean otpMode;
    private boolean gauthMode;
    private String customNumber;

    public TwoFactorField(Context context) {
        this(context, null);
    }

    public TwoFactorField(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        hintView = new TextView(context);
        inputField = new EditText(context);
        inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputField.setSingleLine(true);
        addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(inputField, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setTwoFactorType(false);
    }

    /** True: the code comes from Google Authenticator; false: from an SMS. */
    public void setTwoFactorType(boolean gauth) {
        gauthMode = gauth;
        otpMode = false;
        customNumber = null;
        String hint = gauth ? "Google Authenticator" : "SMS";
        inputField.setHint(hint);
        hintView.setText(hint);
    }

    public void setOTPHint(String hint) {
        inputField.setHint(hint);
        hintView.setText(hint);
    }

    /** The SMS goes to the number on the account. */
    public void showDefaultNumber() {
        customNumber = null;
        hintView.setText("SMS");
    }

    /** The SMS goes to the number the user typed on the lost-authenticator form. */
    public void setCustomNumberLostGauth(String phoneNumber) {
        customNumber = phoneNumber;
        hintView.setText(phoneNumber == null || phoneNumber.isEmpty() ? "SMS" : "SMS: " + phoneNumber);
    }

    public String getFieldValue() {
        return inputField.getText().toString().trim();
    }

    public void clearInput() {
        inputField.setText("");
    }

    private String fieldKey() {
        if (otpMode) return "otp";
        return gauthMode ? "gauth_pin" : "sms_pin";
    }

    public HashMap<String, String> getTwoFactorParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(fieldKey(), getFieldValue());
        return params;
    }

    public Map<String, String> getVerificationData() {
        return getTwoFactorParams();
    }

    public Map<String, String> getSubmitValue() {
        return getTwoFactorParams();
    }
}
