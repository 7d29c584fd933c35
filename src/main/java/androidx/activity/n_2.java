/*
 * Adapts a Kotlin Function0 to the platform OnBackInvokedCallback and invokes the stored function
 * each time back is invoked.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class n_2 implements OnBackInvokedCallback {
    public final Function0 a;

    public n_2(Function0 onBackInvoked) {
        this.a = onBackInvoked;
    }

    @Override
    public final void onBackInvoked() {
        Function0 onBackInvoked = this.a;
        // Throws if the stored function is null.
        Intrinsics.checkNotNullParameter(onBackInvoked, "$onBackInvoked");
        onBackInvoked.invoke();
    }
}
