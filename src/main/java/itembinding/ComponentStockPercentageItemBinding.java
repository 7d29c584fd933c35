package itembinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

/**
 * Views of a layout that the screen looks up by id and hands in (see ConversionActivity.kt).
 */
public final class ComponentStockPercentageItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView textView;

    public ComponentStockPercentageItemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
