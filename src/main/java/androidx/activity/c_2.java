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
        // Kind 0 returns the result of B1; kind 1 finishes only this activity; any other kind
        // calls finishAffinity.
        switch (this.a) {
            case 0:
                return ComponentActivity.B1(this.b);
            case 1:
                this.b.finish();
                return Unit.INSTANCE;
            default:
                this.b.finishAffinity();
                return Unit.INSTANCE;
        }
    }
}
