/*
 * Contract for object pools: take an instance, or give one back.
 */
package util.pool;

import androidx.annotation.NonNull;

public interface Pool<T> {
    T acquire(); 

    boolean release(@NonNull T instance);
}
