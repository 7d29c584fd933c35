/*
 * Pairs a ConstraintLayout root with its one RecyclerView. getRoot returns the root.
 */
package app.ui.bindings2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SimpleListBinding
        implements ViewBinding {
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
