/*
 * Holds a LinearLayout root with an inner LinearLayout container, a progress bar and a recycler
 * view, all supplied by the caller.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ProgressListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout root;

    /**
     * The first LinearLayout becomes the root and the second the container.
     */
    public ProgressListBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ProgressBar progressBar2, @NonNull RecyclerView recyclerView2) {
        this.root = linearLayout;
        this.container = linearLayout2;
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
