package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The US-stock order page's header, bound over the page's root view; the screen keeps it and
 * looks up no child of it.
 */
public final class OrderBookHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public OrderBookHeaderBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderBookHeaderBinding bind(@NonNull View rootView) {
        return new OrderBookHeaderBinding(rootView);
    }
}
