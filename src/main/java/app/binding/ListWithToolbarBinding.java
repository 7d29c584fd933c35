/*
 * Binds a ConstraintLayout root holding a toolbar, a RecyclerView list and a nested header
 * binding. The constructor stores them, and getRoot returns the root for attaching.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class ListWithToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is a binding, not a view. The header's LinearLayout is reached through
     * header.getRoot(), since the header binding exposes no other views.
     */
    @NonNull
    public final LinearRootBinding header;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    public ListWithToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull LinearRootBinding header,
                                  @NonNull RecyclerView list, @NonNull CustomToolbarTextAlign toolbar) {
        this.rootView = rootView;
        this.header = header;
        this.list = list;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
