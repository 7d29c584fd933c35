/*
 * Wraps two ShimmerLayout views: the root, which getRoot returns, and a second one. Both come in
 * as constructor arguments, and the binding does no inflation or lookup of its own.
 */
package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

import io.supercharge.shimmerlayout.ShimmerLayout;
import androidx.viewbinding.ViewBinding;

public final class ShimmerBinding implements ViewBinding {
    @NonNull
    public final ShimmerLayout rootLayout;

    public ShimmerBinding(@NonNull ShimmerLayout rootLayout, @NonNull ShimmerLayout secondShimmer) {
        this.rootLayout=rootLayout;
        this.secondShimmer=secondShimmer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull public final ShimmerLayout secondShimmer;
}
