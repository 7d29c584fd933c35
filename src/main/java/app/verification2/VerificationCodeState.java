/*
 * A process-wide holder for phone verification. A lazily created singleton keeps the phone number
 * being verified and a resend countdown, and a static helper builds the styled instruction text.
 * startCountdown blocks resending for 30 seconds and posts a TimestampFlag on the default EventBus
 * on each tick and once at the end, so screens learn the remaining time from the bus rather than
 * by reading the fields.
 */
package app.verification2;

import app.liveness.AppUtils;
import app.liveness.OrdinalUtils;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;


import id.co.alrozo.R;

import java.util.Arrays;
import java.util.List;


import app.dialog.info.TimestampFlag;

import app.dialog3.AppHelper;

import org.greenrobot.eventbus.EventBus;

public final class VerificationCodeState {
    public static VerificationCodeState instance;
    public boolean canResend = true;
    public long countdownSeconds;
    public String displayPhone = "";
    public String countryCode = "";
    public String phoneNumber = "";

    /**
     * Bolds the two fixed phrases and the phone number inside the formatted main string. When
     * isLowerCase is set, the sub phrase is appended to the third phrase and also given a regular
     * typeface, grey color and a smaller size.
     */
    public static SpannableString buildVerificationHint(Context context, String phoneNumber, boolean isLowerCase) {
        String string = context.getString(R.string.enter_verification_code_citcall_1);
        String string2 = context.getString(R.string.enter_verification_code_citcall_3);
        String sub = context.getString(R.string.enter_verification_code_citcall_sub);
        if (isLowerCase) {
            string2 = string2 + " " + sub;
        }
        String fullText = context.getString(R.string.enter_verification_code_citcall_main, string, phoneNumber, string2);
        List<String> boldParts = Arrays.asList(string, phoneNumber, string2);
        int i2 = AppHelper.defaultValue;
        SpannableString spannableString = new SpannableString(fullText);
        for (String str : boldParts) {
            AppHelper.applyTypefaceSpan(context, R.font.fontfamily_bold, spannableString, str);
        }
        if (isLowerCase) {
            AppHelper.applyTypefaceSpan(context, R.font.fontfamily_regular, spannableString, sub);
            AppHelper.applyColorSpan(context, R.color.grey, spannableString, sub);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen._9sdp));
            // indexOf finds the first occurrence of sub, so the size span covers only that copy.
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The main string must contain sub, because an
            // index of -1 would make setSpan throw.
            spannableString.setSpan(absoluteSizeSpan, spannableString.toString().indexOf(sub), spannableString.toString().indexOf(sub) + sub.length(), 33);
        }
        return spannableString;
    }

    /**
     * Creates the instance on the first call, without locking, and returns that same object on
     * every later call.
     */
    public static VerificationCodeState getInstance() {
        if (instance == null) {
            instance = new VerificationCodeState();
        }
        return instance;
    }

    public final String formatPhoneLabel() {
        // Every '+' is removed from the country code, so +62 becomes "(62) - " before the number
        // and separator are appended.
        StringBuilder CountryCode = AppUtils.prep("(").append(this.countryCode.replace("+", "")).append(") - ");
        return OrdinalUtils.appendTwo(CountryCode, this.phoneNumber, " - ");
    }

    public final void setPhone(String countryCode, String phoneNumber) {
        // displayPhone is a plain concatenation, so "+62" and "812345" give "+62812345".
        this.displayPhone = countryCode + phoneNumber;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
    }

    /**
     * canResend is cleared at once and restored only in onFinish, and each call starts its own
     * separate timer.
     */
    public final void startCountdown() {
        this.canResend = false;
        new CountDownTimer(30000L, 1000L) {
            @Override // android.os.CountDownTimer
            public void onFinish() {
                VerificationCodeState.this.canResend = true;
                // The final event carries the last tick's seconds value, and its flag is true only
                // in this post.
                EventBus.getDefault().post(new TimestampFlag(VerificationCodeState.this.countdownSeconds, true));
            }

            @Override // android.os.CountDownTimer
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 29,999 ms remaining is reported as 29 seconds.
                VerificationCodeState.this.countdownSeconds = millisUntilFinished / 1000;
                EventBus.getDefault().post(new TimestampFlag(VerificationCodeState.this.countdownSeconds, false));
            }
        }.start();
    }
}
