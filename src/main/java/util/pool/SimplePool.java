/*
 * Fixed-capacity stack of reusable instances: release pushes onto the top and acquire pops the one
 * released last. It has no locking of its own; SynchronizedPool wraps both calls in a lock.
 */
package util.pool;

import androidx.annotation.NonNull;

public class SimplePool<T> implements Pool<T> {
    public final Object[] pool;
    public int size;

    @Override
    public boolean release(@NonNull T instance) {
        // The identity check costs one comparison per pooled instance and throws on a double
        // release.
        if (isInPool(instance)) {
            throw new IllegalStateException("Already in the pool!");
        }
        Object[] slots = this.pool;
        if (this.size >= slots.length) {
            return false;
        }
        slots[this.size] = instance;
        this.size++;
        return true;
    }

    @Override
    public T acquire() {
        if (this.size > 0) {
            int lastIndex = this.size - 1;
            Object[] slots = this.pool;
            Object instance = this.pool[lastIndex];
            // Clearing the slot stops the pool from holding a reference to an instance it has
            // handed out.
            slots[lastIndex] = null;
            this.size--;
            return (T) instance;
        }
        return null;
    }

    private boolean isInPool(@NonNull T instance) {
        int i = 0;
        while (i < this.size) {
            if (this.pool[i] == instance) {
                return true;
            }
            i++;
        }
        return false;
    }

    public SimplePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxPoolSize];
    }
}
