/*
 * Empties the list on reset so the next user starts with no elements; an object that is not a List
 * makes the cast throw ClassCastException.
 */
package pool;

import androidx.annotation.NonNull;
import com.bumptech.glide.util.pool.FactoryPools;

import java.util.List;

public final class ListResetter implements FactoryPools.Resetter {

    @Override
    public final void reset(@NonNull Object object) {
        ((List) object).clear();
    }
}
