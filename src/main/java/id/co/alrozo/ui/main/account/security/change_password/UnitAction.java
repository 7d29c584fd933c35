package id.co.alrozo.ui.main.account.security.change_password;

import id.co.alrozo.ui.shared.twoFactor.otpverification.option.OTPVerificationOptionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Type 0 returns Unit at once, while any other type first reads
 * OTPVerificationOptionActivity.DEFAULT_VALUE. Every type yields Unit.INSTANCE.
 */
public final class UnitAction implements Function0 {
    public final int type;

    public UnitAction(int type) {
        this.type = type;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return Unit.INSTANCE;
            default:
                // reading the field makes sure OTPVerificationOptionActivity is initialized
                int initFlag = OTPVerificationOptionActivity.DEFAULT_VALUE;
                return Unit.INSTANCE;
        }
    }
}
