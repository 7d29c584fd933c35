/*
 * Holds a LinearLayout root, an inner LinearLayout header and a recycler view; the shape matches
 * TripleListBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class TriplePanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout root;

    /**
     * The first LinearLayout is the root and the second is the header.
     */
    public TriplePanelBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerView2) {
        this.root = linearLayout;
        this.header = linearLayout2;
        this.recyclerView = recyclerView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
