package androidx.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class c_2 implements Function0 {
    public final int a;
    public final ComponentActivity b;

    public c_2(ComponentActivity activity, int kind) {
        this.a = kind;
        this.b = activity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 reports the activity fully drawn; kind 1 finishes only this activity; any other
        // kind calls finishAffinity.
        switch (this.a) {
            case 0:
                // The activity's fully-drawn report (what its FullyDrawnReporter runs).
                this.b.reportFullyDrawn();
                return Unit.INSTANCE;
            case 1:
                this.b.finish();
                return Unit.INSTANCE;
            default:
                this.b.finishAffinity();
                return Unit.INSTANCE;
        }
    }
}
