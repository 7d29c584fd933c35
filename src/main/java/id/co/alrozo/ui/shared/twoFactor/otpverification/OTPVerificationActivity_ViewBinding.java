/*
 * Connects OTPVerificationActivity's view fields to its layout by finding each required id in the
 * given root view and casting it to the field's type. It also wires the resend-code text and the
 * back arrow to the activity's click handlers.
 */
package id.co.alrozo.ui.shared.twoFactor.otpverification;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

public class OTPVerificationActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity's fields are assigned in place, so they must only be used after this
     * constructor has run.
     */
    public OTPVerificationActivity_ViewBinding(OTPVerificationActivity activity, View view) {
        super(activity, view);
        // findRequiredView fails with a message naming the field when the id is absent, and
        // castView fails when the found view is not of the expected type.
        activity.tvDescription = Utils.castView(Utils.findRequiredView(view, R.id.tvDescription, "field 'tvDescription'"), R.id.tvDescription, "field 'tvDescription'", TextView.class);
        activity.llVerificationCodeCitCall = Utils.castView(Utils.findRequiredView(view, R.id.llVerificationCodeCitCall, "field 'llVerificationCodeCitCall'"), R.id.llVerificationCodeCitCall, "field 'llVerificationCodeCitCall'", LinearLayout.class);
        activity.tvCitCallPhone = Utils.castView(Utils.findRequiredView(view, R.id.tvCitCallPhone, "field 'tvCitCallPhone'"), R.id.tvCitCallPhone, "field 'tvCitCallPhone'", TextView.class);
        activity.etVerificationCodeCitCall = Utils.castView(Utils.findRequiredView(view, R.id.etVerificationCodeCitCall, "field 'etVerificationCodeCitCall'"), R.id.etVerificationCodeCitCall, "field 'etVerificationCodeCitCall'", EditText.class);
        activity.etVerificationCodeSMS = Utils.castView(Utils.findRequiredView(view, R.id.etVerificationCodeSMS, "field 'etVerificationCodeSMS'"), R.id.etVerificationCodeSMS, "field 'etVerificationCodeSMS'", EditText.class);
        activity.btVerify = Utils.castView(Utils.findRequiredView(view, R.id.btVerify, "field 'btVerify'"), R.id.btVerify, "field 'btVerify'", AppCompatButton.class);
        activity.llResendCode = Utils.castView(Utils.findRequiredView(view, R.id.llResendCode, "field 'llResendCode'"), R.id.llResendCode, "field 'llResendCode'", LinearLayout.class);
        activity.tvPleaseWait = Utils.castView(Utils.findRequiredView(view, R.id.tvPleaseWait, "field 'tvPleaseWait'"), R.id.tvPleaseWait, "field 'tvPleaseWait'", TextView.class);
        activity.ivVerificationCitCall = Utils.castView(Utils.findRequiredView(view, R.id.ivVerificationCitCall, "field 'ivVerificationCitCall'"), R.id.ivVerificationCitCall, "field 'ivVerificationCitCall'", ImageView.class);
        View view2 = Utils.findRequiredView(view, R.id.tvResendCode, "method 'onResendCodeClick'");
        // The debouncing listener drops a click that arrives in quick succession after the
        // previous one, so a double tap does not enqueue two resend requests.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                activity.onResendCodeClick();
            }
        });
        // The back arrow goes through onArrowBackClick to onBackPressed, so it gets the same
        // confirmation dialog in the delete-account and recovery flows.
        View view3 = Utils.findRequiredView(view, R.id.ivArrowBack, "method 'onArrowBackClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                activity.onArrowBackClick();
            }
        });
    }
}
