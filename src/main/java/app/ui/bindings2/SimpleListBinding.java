package app.ui.bindings2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import o3.a_2;

/**
 * Holds the root and the single list of one layout; getRoot returns rootView.
 */
public final class SimpleListBinding
        implements a_2 {
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ConstraintLayout rootView;

    public SimpleListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
