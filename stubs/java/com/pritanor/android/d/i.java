// Stand-in for the push SDK's success listener that hands a task's result to a Kotlin function.
package com.pritanor.android.d;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class i implements OnSuccessListener {
    public final int a;
    public final Object b;

    public i(int kind, Object target) {
        a = kind;
        b = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object result) {
        if (b instanceof Function1) ((Function1<Object, ?>) b).invoke(result);
    }
}
