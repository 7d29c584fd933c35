/*
 * Completion action for the forced logout in LostGAuthDismissListener; it does nothing and returns
 * Unit.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LostGAuthDismissAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
