/*
 * A Kotlin Function0 whose invoke branches on kind. Kind 0 finishes an AccountVerifyPhone activity
 * and returns Unit; any other kind returns a field read from a MessagingActivity.
 */
package app.phone;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import id.co.alrozo.ui.main.account.verify_phone_number.AccountVerifyPhone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.classic.messaging.MessagingActivity;

public final class PhoneFinishAction implements Function0 {

    public final int kind;

    /**
     * This must be an AccountVerifyPhone when kind is 0 and a MessagingActivity otherwise, or
     * invoke throws ClassCastException.
     */
    public final AppCompatActivity target;

    public PhoneFinishAction(AppCompatActivity appCompatActivity, int i) {
        this.kind = i;
        this.target = appCompatActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Activity activity = (AccountVerifyPhone) this.target;
                activity.finish();
                Unit unit = Unit.INSTANCE;
                return unit;
            default:
                return ((MessagingActivity) this.target).a;
        }
    }
}
