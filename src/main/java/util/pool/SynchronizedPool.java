/*
 * SimplePool variant in which each release and acquire runs entirely under one lock object, so the
 * duplicate check and the push happen together.
 */
package util.pool;

import androidx.annotation.NonNull;

public final class SynchronizedPool<T> extends SimplePool<T> {
   public final Object lock;

   @Override
   public final boolean release(@NonNull T instance) {
      synchronized(this.lock) {
         return super.release(instance);
      }
   }

   @Override
   public final T acquire() {
      synchronized(this.lock) {
         return super.acquire();
      }
   }

   public SynchronizedPool(int maxPoolSize) {
      super(maxPoolSize);
      this.lock = new Object();
   }

}
