package confirmphone;

import android.os.CountDownTimer;
import android.view.View;

import id.co.alrozo.R;
import id.co.alrozo.ui.main.account.verify_phone_number.confirm_phone_number.AccountConfirmPhone;

/**
 * The wait before another SMS may be asked for: 60 seconds shown in the counter, after which the
 * counter hides and the request button shows again.
 */
public final class CountdownTimer extends CountDownTimer {

    public final AccountConfirmPhone activity;

    public CountdownTimer(AccountConfirmPhone activity) {
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.tvCounter.setText(activity.getString(R.string.resend_timer, (int) (millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
        activity.tvCounter.setVisibility(View.GONE);
        activity.btnRequestSMS.setVisibility(View.VISIBLE);
    }
}
