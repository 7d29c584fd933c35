/*
 * For every index value, treats the target as a MarketListContentAdapterBase and fires its
 * one-shot data-changed listener. The listener is invoked and then cleared, so a second run does
 * nothing until a new one is set. Throwables are rethrown unchanged.
 */
package androidx.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.market.list.MarketListContentAdapterBase;

/**
 * Runnable that runs one of several tasks on its target, selected by index.
 */
public final class b_2 implements Runnable {
    public final int a_5;
    public final Object b;

    /**
     * The target must be a MarketListContentAdapterBase, otherwise run throws ClassCastException.
     */
    public b_2(Object target, int index) {
        a_5 = index;
        b = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        try {
            switch (this.a_5) {
                default: {
                    MarketListContentAdapterBase adapter = (MarketListContentAdapterBase) b;
                    Function0<Unit> listener = adapter.getOnDataChanged();
                    if (listener != null) {
                        listener.invoke();
                        // Cleared only after invoke returns, so if the listener throws it stays
                        // set.
                        adapter.setOnDataChanged(null);
                    }
                    return;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows checked exceptions (e.g. from Closeable.close) without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
