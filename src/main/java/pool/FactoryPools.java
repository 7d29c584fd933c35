/*
 * Wraps a pool so that taking an instance never returns null: b falls back to the factory when
 * delegate.b returns null. a flags the instance, runs the resetter and then passes the instance to
 * the delegate. create always pairs the pool with the no-op resetter, so objects go back unchanged
 * unless a FactoryPool is built directly with another resetter. Poolable instances have their
 * inPool flag cleared when taken and set when returned.
 */
package pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools {
    /**
     * Leaves objects untouched; create passes it to every pool it builds, and a raw type lets it
     * stand in for any T.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // no-op.
        }
    };

    @NonNull
    public static <T> FactoryPool<T> create(int maxPoolSize, @NonNull Factory<T> factory) {
        // maxPoolSize limits how many idle instances the pool can hold at once.
        Pools.SynchronizedPool pool = new Pools.SynchronizedPool<>(maxPoolSize);
        Resetter resetter = NO_OP_RESETTER;
        return new FactoryPool<T>(pool, factory, resetter);
    }

    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    public interface Factory<T> {
        T create();
    }

    public static interface Poolable {
        @NonNull
        public PoolStateHolder.PoolState getPoolState();
    }

    public static final class FactoryPool<T>
            implements h2.e<T> {
        public final h2.e<T> delegate;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(@NonNull Pools.SynchronizedPool pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.delegate = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        // Takes an instance from the pool, creating a new one when the pool is empty.
        @Override
        public final T b() {
            Object temp = delegate.b();
            Object t = temp;
            if (temp == null) {
                t = factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    t.getClass().toString();
                }
            }
            // The flag is cleared whether the instance came from the pool or from the factory, so
            // it always reads as taken after b.
            if (t instanceof Poolable) {
                ((Poolable) t).getPoolState().inPool = false;
            }
            return (T) t;
        }

        // Resets the instance and hands it back to the pool.
        @Override
        public final boolean a(@NonNull T t) {
            // The flag is set before the reset and the hand-back, and it stays set whatever
            // delegate.a returns.
            if (t instanceof Poolable) {
                ((Poolable) t).getPoolState().inPool = true;
            }
            resetter.reset(t);
            return delegate.a(t);
        }
    }
}
