package util.pool;

import androidx.annotation.NonNull;

/** A pool that is safe to share between threads: one lock guards each acquire and release. */
public class g_2<T> extends SimplePool<T> {
    private final Object lock = new Object();

    public g_2(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }

    @Override
    public boolean release(@NonNull T instance) {
        synchronized (lock) {
            return super.release(instance);
        }
    }
}
