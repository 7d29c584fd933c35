/*
 * Returns a new empty ArrayList on each create call, so a pool can make lists when it has none to
 * give.
 */
package pool;

import androidx.annotation.NonNull;
import com.bumptech.glide.util.pool.FactoryPools;

import java.util.ArrayList;

public final class ListFactory implements FactoryPools.Factory {

    @Override
    @NonNull
    public final Object create() {
        return new ArrayList<>();
    }
}
