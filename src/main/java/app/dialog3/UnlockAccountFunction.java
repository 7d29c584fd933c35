package app.dialog3;

import id.co.alrozo.ui.main.account.unlock.UnlockAccountActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Always returns Unit. Kind 0 does nothing; any other kind only reads
 * UnlockAccountActivity.UNLOCK_MODE.
 */
public final class UnlockAccountFunction implements Function0 {
    public final int kind;

    public UnlockAccountFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default: {
                // reads the activity's static field; the value itself is unused
                int requestCode = UnlockAccountActivity.UNLOCK_MODE;
                return Unit.INSTANCE;
            }
        }
    }
}
