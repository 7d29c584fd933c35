package componentbinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import o3.a_2;

/**
 * One percentage shortcut of the trade form (25%, 50%, ...): a text view built in code, which is
 * both the root and the label.
 */
public final class PercentageItemBinding implements a_2 {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView;

    public PercentageItemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
